package model

import ads.ActionType

/** The place a banner request was made for. */
data class BannerEvent(val actionType: ActionType)
