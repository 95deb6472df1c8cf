package app.garvania.hidefile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import clicks.onClick
import com.example.base.fragment.argumentDelegate
import app.binding.MediaChooserBinding as BottomSheetMediaAddOptionBinding
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.features.base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class MediaAddOptionSheet : BaseBottomSheetFragment(R.layout.bottom_sheet_media_add_option) {

    var onMediaSelected: ((Int) -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    // The names the vault list sets them by: the camera button, then the pick-from-device button.
    fun setOnOptionSelected(block: (Int) -> Unit) { onMediaSelected = block }
    fun setOnOtherOption(block: () -> Unit) { dismissListener = block }

    private val binding: BottomSheetMediaAddOptionBinding by viewBinding(BottomSheetMediaAddOptionBinding::bind)
    /**
     * Set through newInstance before the sheet is shown, because setupViews and the media button
     * both read it.
     */
    private var type: Int by argumentDelegate()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Makes the bottom sheet container transparent once shown.
            setOnShowListener {
                (findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                    .setBackgroundResource(R.color.transparent)
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Any type other than PhotoType.typeId gets the video icon and label.
        binding.btnCollection.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (type == PhotoType.typeId) R.drawable.ic_hidden_photo else R.drawable.ic_hidden_video,
            0,
            0
        )
        binding.btnCollection.text = getString(
            if (type == PhotoType.typeId) R.string.all_photo else R.string.all_video
        )
    }

    override fun setupObservers() {
        binding.btnClose.onClick { dismiss() }

        binding.btnMediaSystem.onClick {
            // Hands the caller the same type given to newInstance.
            onMediaSelected?.invoke(type)
            dismiss()
        }

        binding.btnCollection.onClick {
            // The collection button notifies dismissListener, not onMediaSelected. The close
            // button notifies neither.
            dismissListener?.invoke()
            dismiss()
        }
    }

    companion object {
        /**
         * Use this factory so type is set before any view setup reads it.
         */
        fun newInstance(type: Int): MediaAddOptionSheet = MediaAddOptionSheet().apply {
            this.type = type
        }
    }
}
