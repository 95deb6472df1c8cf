package ads.event

import ads.ActionType

/** A full-screen ad event of one place; NavigationEventAction tells the screen to move on. */
sealed class AdEvent(val actionType: ActionType) {
    val action: ActionType get() = actionType

    fun action(): ActionType = actionType

    class Loaded(actionType: ActionType) : AdEvent(actionType)
    class LoadFailed(actionType: ActionType) : AdEvent(actionType)
    class Showing(actionType: ActionType) : AdEvent(actionType)
    class Dismissed(actionType: ActionType) : AdEvent(actionType)

    /** The ad flow of the place is over (shown and dismissed, failed, or no ad to show). */
    class NavigationEventAction(actionType: ActionType) : AdEvent(actionType)
}
