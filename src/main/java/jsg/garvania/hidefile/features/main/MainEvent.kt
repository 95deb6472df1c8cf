/*
 * Defines the one-shot events that the main view model dispatches for navigation, app actions and
 * startup, all typed as Event.
 */
package jsg.garvania.hidefile.features.main

import com.example.base.fragment.Screen
import event.Event

sealed class MainEvent : Event {
    /**
     * isFromRate defaults to false, and because it is private, handlers cannot read it through the
     * property.
     */
    data class OpenFeedbackEvent(private val isFromRate: Boolean = false) : MainEvent()
    data class OpenHideFileFlowEvent(val targetScreen: Screen) : MainEvent()
    object ExitEvent : MainEvent()
    object RateEvent : MainEvent()
    object ShareEvent : MainEvent()
    data class OpenSettingFlowEvent(val targetScreen: Screen) : MainEvent()
    object RefreshEvent : MainEvent()
    object StartEvent : MainEvent()
    object ShowEmailSetting : MainEvent()
}
