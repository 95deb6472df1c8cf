package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import ads.ActionType

/**
 * Moves the current file to the chosen folder and then shows the ad tied to that action.
 */
internal class MoveFileAction(private val fragment: MediaHiddenViewFragment) : (Int) -> Unit {

    override fun invoke(folderId: Int) {
        fragment.selectedFolder(folderId)
        val adsManager = fragment.adsManager
        val activity = fragment.requireActivity()
        adsManager.showInterstitial(activity, ActionType.ACTION_MOVE_FILE_IN_VIEW)
    }
}
