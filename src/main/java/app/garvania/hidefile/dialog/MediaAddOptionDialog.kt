/*
 * Offers a bottom sheet with two add options on a transparent container. One opens the note
 * editor, and the other sends a Hide event to a view model shared with the grandparent fragment.
 * setupViews relabels the two buttons with note and file icons and text. setupObservers makes each
 * button, including close, dismiss the sheet after its action.
 */
package app.garvania.hidefile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.binding.MediaChooserBinding as BottomSheetMediaAddOptionBinding
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.base.BaseBottomSheetFragment
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.click

class MediaAddOptionDialog:
    BaseBottomSheetFragment(R.layout.bottom_sheet_media_add_option) {

    private val binding by viewBinding(BottomSheetMediaAddOptionBinding::bind)
    /**
     * Scoped to the parent of this sheet's parent fragment. The sheet must therefore be added as a
     * child of a fragment that is itself a child, or requireParentFragment throws. It gets the
     * same view model instance as that grandparent.
     */
    private val hostViewModel: HideFileHostViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                // Make the bottom sheet container transparent
                (findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                    .setBackgroundResource(R.color.transparent)
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        // Only the top drawable is set, and the zeros leave the start, end and bottom slots empty.
        binding.btnMediaSystem.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_other_file_note_add,
            0,
            0
        )
        binding.btnMediaSystem.text = getString(R.string.all_note_pad)

        binding.btnCollection.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_other_file_add,
            0,
            0
        )
        binding.btnCollection.text = getString(R.string.all_file)
    }

    override fun setupObservers() {

        binding.btnClose.click {
            dismiss()
        }
        binding.btnMediaSystem.click {
            NoteAddActivity.start(context = requireContext(), socialApp = true)
            dismiss()
        }

        binding.btnCollection.click {
            // Hands the choice to the shared view model instead of starting a screen here.
            hostViewModel.sendEvent(HideFileEvent.Hide)
            dismiss()
        }
    }
}
