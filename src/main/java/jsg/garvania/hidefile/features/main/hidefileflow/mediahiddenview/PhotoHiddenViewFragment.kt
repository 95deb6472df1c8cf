package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.binding.HiddenPhotoBinding
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import intents.IntentFactory
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.BaseHiddenFileFragment

/** The full-screen viewer of hidden photos: a pager over the host's files. */
class PhotoHiddenViewFragment : BaseHiddenFileFragment(R.layout.hidden_photo) {

    override val binding: HiddenPhotoBinding by viewBinding(HiddenPhotoBinding::bind)
    override val fileType: FileType = PhotoType

    // Shared with the parent host fragment.
    override val presenter: HideFileHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun createShareIntent(uri: Uri): Intent = IntentFactory.createIntent(uri, "image/*")

    override val backButton: AppCompatImageView get() = binding.btnBack
    override val deleteButton: AppCompatTextView get() = binding.btnDelete
    override val moveButton: AppCompatTextView get() = binding.btnMove
    override val confirmButton: AppCompatImageView get() = binding.btnShare
    override val unhideButton: AppCompatTextView get() = binding.btnUnhide
    override val contentView: ConstraintLayout get() = binding.groupAction
    override val topBar: ConstraintLayout get() = binding.toolbar
    override val viewPager: ViewPager2 get() = binding.pager
}
