/*
 * Shows the selected photo in the preview once the base fragment reports its data as loaded,
 * running the image load in the fragment's lifecycle scope.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileaddview

import ads.ActionType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import image.ImageLoader

internal class PhotoAddFragment : FileAddViewFragment() {

    override val hideAction: ActionType = ActionType.ANCHORED_PHOTO_ADD_VIEW
    override fun onDataLoaded() {
        lifecycleScope.launch {
            ImageLoader.load(
                presenter.selectedFile?.path2 ?: "",
                binding.ivView,
                binding.backgroundPNG,
            )
        }
    }
}
