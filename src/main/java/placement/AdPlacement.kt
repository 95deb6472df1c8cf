package placement

/** The lock screen names the ad places by this name. */
typealias AdPlacement = ads.ActionType
