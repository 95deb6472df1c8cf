/*
 * Four event kinds, each a data class holding one ActionType, so two events are equal only when
 * both kind and ActionType match, and a when over AdEvent2 can cover every case without else.
 */
package ads.event

import ads.ActionType

sealed class AdEvent2 {
    data class AdShowing(private val adPlaceName: ActionType) :
        AdEvent2() {
        fun getAdPlaceName(): ActionType {
            return adPlaceName
        }
    }

    data class AdDismissed(private val adPlaceName: ActionType) :
        AdEvent2() {
        fun getAdPlaceName(): ActionType {
            return adPlaceName
        }
    }

    data class AdLoaded(private val adPlaceName: ActionType) :
        AdEvent2() {
        fun getAdPlaceName(): ActionType {
            return adPlaceName
        }
    }

    data class AdNotValidOrLoadFailed(private val adPlaceName: ActionType) :
        AdEvent2() {
        fun getAdPlaceName(): ActionType {
            return adPlaceName
        }
    }
}
