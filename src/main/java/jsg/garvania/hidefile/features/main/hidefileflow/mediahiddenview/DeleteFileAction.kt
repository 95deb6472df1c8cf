package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import ads.ActionType

/**
 * Shows the ad tied to deleting a file from the viewer.
 */
internal class DeleteFileAction(private val fragment: MediaHiddenViewFragment) : () -> Unit {

    override fun invoke() {
        val adsManager = fragment.adsManager
        val activity = fragment.requireActivity()
        adsManager.showInterstitial(activity, ActionType.ACTION_DELETE_FILE_IN_VIEW)
    }
}
