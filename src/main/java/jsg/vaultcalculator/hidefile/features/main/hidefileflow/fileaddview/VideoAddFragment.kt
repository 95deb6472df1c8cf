/*
 * Shows a video preview and lets the user open it in the player. onDataLoaded reveals the play
 * icon and sets playReady. Only after that does a click on the preview send an OpenVideoPlayer
 * event with the file's path.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileaddview

import ads.ActionType
import android.view.View
import jsg.garvania.hidefile.domain.data.VideoModel
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import clicks.ClickUtilsObject as ClickUtils

internal class VideoAddFragment : FileAddViewFragment() {

    override val hideAction: ActionType = ActionType.ANCHORED_VIDEO_ADD_VIEW

    override fun onViewReady() {
        super.onViewReady()
        binding.ivView.isClickable = true
        ClickUtils.onClick(binding.ivView) {
            // The selection is cast to VideoModel, so the host must give this fragment only video
            // files; any other type makes the cast throw.
            if (presenter.selectedFile != null && playReady)
                presenter.sendEvent(
                    HideFileEvent.OpenVideoPlayer(
                        (presenter.selectedFile as VideoModel).path2,
                    ),
                )
        }
    }

    override fun onDataLoaded() {
        binding.ivPlay.visibility = View.VISIBLE
        playReady = true
    }

    // Set once the preview is shown; clicks before that are ignored
    private var playReady: Boolean = false
}
