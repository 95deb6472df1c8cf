package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import ads.ActionType

/**
 * Shows the ad tied to un-hiding a file from the viewer.
 */
internal class UnhideFileAction(private val fragment: MediaHiddenViewFragment) : () -> Unit {

    override fun invoke() {
        val adsManager = fragment.adsManager
        val activity = fragment.requireActivity()
        adsManager.showInterstitial(activity, ActionType.ACTION_UN_HIDE_FILE_IN_VIEW)
    }
}
