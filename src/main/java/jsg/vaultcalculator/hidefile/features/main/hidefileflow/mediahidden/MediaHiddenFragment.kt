/*
 * Photo variant of the hidden-media screen: it fills the base fragment's abstract hooks with photo
 * resources, the PhotoHidden screen type, PhotoType and fixed HideFileEvent values. It also sets
 * the host view model's file type whenever it is created. Instances come from the companion
 * create, which stores the requested tab type on each new fragment.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import android.os.Bundle
import com.example.base.fragment.Screen
import dramevik.photovideolocker.hidephotovideo.R
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.domain.data.PhotoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent

class MediaHiddenFragment : BaseMediaHiddenFragment() {

    override val screenType get() = Screen.PhotoHidden

    override val titleRes get() = R.string.all_photo

    override val folderFlow: HideFileEvent get() = HideFileEvent.Delete

    override val fileFlow: HideFileEvent get() = HideFileEvent.Back

    override val fileType: FileType get() = PhotoType

    override val iconRes get() = R.drawable.ic_photo_ilus

    override val descriptionRes get() = R.string.hidden_photo_button_add

    override val emptyMessageRes get() = R.string.hidden_photo_message_empty

    override val hintRes get() = R.string.hidden_photo_message_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including recreation from saved state.
        hostViewModel.setFileType(PhotoType)
    }

    override fun onLoaded() {
        super.onLoaded()
    }

    override val fileListSource: HideFileEvent get() = HideFileEvent.Select

    companion object Factory {
        /**
         * Use this instead of the constructor so that the tab type is set on each new instance.
         */
        fun create(tabType: HiddenItemType): MediaHiddenFragment {
            return MediaHiddenFragment().apply {
                setTabType(tabType)
            }
        }
    }

}
