/*
 * Signals passed between screens that share the main view model, none of which carry data.
 */
package jsg.garvania.hidefile.features.main

sealed class MainSharedEvent {
    object PlaybackReady : MainSharedEvent()
    object ConfirmEvent : MainSharedEvent()
    object EmailRecoverySaved : MainSharedEvent()
}
