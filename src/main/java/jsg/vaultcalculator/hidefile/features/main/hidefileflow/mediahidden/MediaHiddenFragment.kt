package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import android.os.Bundle
import com.example.base.fragment.Screen
import dramevik.photovideolocker.hidephotovideo.R
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.domain.data.PhotoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent

class MediaHiddenFragment : BaseMediaHiddenFragment() {

    override fun getScreen(): Screen = Screen.PhotoHidden

    override fun getTitleRes(): Int = R.string.all_photo

    override fun getFolderFlow(): HideFileEvent = HideFileEvent.Delete

    override fun getFileFlow(): HideFileEvent = HideFileEvent.Back

    override fun getFileType(): FileType = PhotoType

    override fun getIconRes(): Int = R.drawable.ic_photo_ilus

    override fun supportsFolders(): Int = R.string.hidden_photo_button_add

    override fun getEmptyMessageRes(): Int = R.string.hidden_photo_message_empty

    override fun getHintRes(): Int = R.string.hidden_photo_message_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated fragment sets PhotoType on the host again.
        hostViewModel.setFileType(PhotoType)
    }

    override fun onLoaded() {
        super.onLoaded()
    }

    override fun getFileListSource(): HideFileEvent.Select = HideFileEvent.Select

    companion object Factory {
        /**
         * Use this instead of the bare constructor so the tab type is applied right after
         * construction, before any caller can add the fragment.
         */
        fun create(tabType: HiddenItemType): MediaHiddenFragment {
            return MediaHiddenFragment().apply {
                setTabType(tabType)
            }
        }
    }

}
