/*
 * Closed set of actions that MediaHiddenViewModel.onAction emits on actionEvents.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

sealed class MediaHiddenAction {
    object DefaultAction : MediaHiddenAction()
    object AddFolder : MediaHiddenAction()
}
