package n4

/** The ad action kinds, under the name the vault lists import. */
typealias ActionType = ads.ActionType
