/*
 * Shows one captured photo full size inside a settings host fragment. The photo arrives through
 * the activity-scoped view model's selectedPhoto flow, and each non-null value is loaded by path
 * into photoView with Glide. The back button pops the parent fragment manager's stack.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import clicks.setListener
import com.bumptech.glide.Glide
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PhotoToolbarBinding
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel
import app.model.PhotoItem
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
class CrookCaptureFragment2 :
    HiltTemplateStyles(R.layout.fragment_crook_capture_detail){
    override val screenType: Screen = Screen.CrookCaptureDetail

    /**
     * Activity scope lets this fragment share one instance with other fragments of the same
     * activity, so a selection made there reaches here.
     */
    private val viewModel: CrookCaptureViewModel by activityViewModels()

    override val presenter: SettingHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override val binding: PhotoToolbarBinding by viewBinding(BindFunction)

    override fun setUpViews() {
        binding.root.setListener(NoOpClickListener)
        binding.backButton.setListener {
            parentFragmentManager.popBackStack()
        }
    }
    fun getBinding42(): PhotoToolbarBinding = binding

    private fun showPhoto(photo: PhotoItem) {
        Glide.with(requireActivity())
            .asBitmap()
            .load(photo.path)
            .into(binding.photoView)
    }

    override fun observeFlows() {
        super.observeFlows()
        collectSharedFlow(viewModel.selectedPhoto) { photo ->
            if (photo != null) {
                showPhoto(photo)
                // Clearing the value marks the event as consumed, so the same photo is not loaded
                // again when collection restarts.
                viewModel.selectedPhoto.value = null
            }
        }
    }
}
