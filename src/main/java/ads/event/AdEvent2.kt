package ads.event

import ads.AdPlace

sealed class AdEvent2 {
    data class AdShowing(private val adPlaceName: AdPlace.ActionType) :
        AdEvent2() {
        fun getAdPlaceName(): AdPlace.ActionType {
            return adPlaceName
        }
    }

    data class AdDismissed(private val adPlaceName: AdPlace.ActionType) :
        AdEvent2() {
        fun getAdPlaceName(): AdPlace.ActionType {
            return adPlaceName
        }
    }

    data class AdLoaded(private val adPlaceName: AdPlace.ActionType) :
        AdEvent2() {
        fun getAdPlaceName(): AdPlace.ActionType {
            return adPlaceName
        }
    }

    data class AdNotValidOrLoadFailed(private val adPlaceName: AdPlace.ActionType) :
        AdEvent2() {
        fun getAdPlaceName(): AdPlace.ActionType {
            return adPlaceName
        }
    }
}
