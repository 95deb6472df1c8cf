/*
 * Shows one introduction page, picking its image and title from the page index that newInstance
 * sets, and giving the image a fixed taller height on tablets.
 */
package jsg.vaultcalculator.hidefile.features.intro

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.example.base.fragment.argumentDelegate

import by.kirich1409.viewbindingdelegate.viewBinding

import app.viewutil.DisplayUtils

import dramevik.photovideolocker.hidephotovideo.R

class IntroductionFragment : Fragment(R.layout.item_introduction) {

    /**
     * Built through BindingFunction from the fragment's own view, so it is only read once that
     * view exists, as in onViewCreated.
     */
    private val binding by viewBinding(BindingFunction)

    /**
     * Set only in newInstance; 0 selects the first page's assets and any other value selects the
     * third page's.
     */
    private var introductionPosition: Int by argumentDelegate()

    companion object Factory {

        fun newInstance(position: Int): IntroductionFragment {
            return IntroductionFragment().apply {
                introductionPosition = position
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (DisplayUtils.isTablet(requireContext())) {
            // Only tablets get this fixed height; on other devices the layout's own height stays.
            binding.ivIntroduction.layoutParams.height = resources.getDimensionPixelSize(R.dimen._230sdp)
        }
        binding.ivIntroduction.setImageResource(
            if (introductionPosition == 0) {
                R.drawable.bg_intro_page_one
            } else {
                R.drawable.bg_intro_page_three
            }
        )
        // Uses the same 0-versus-other test as the image, so the title and picture always match.
        binding.tvIntroductionTitle.text = if (introductionPosition == 0) {
            getString(R.string.intro_page_one_title)
        } else {
            getString(R.string.intro_page_three_title)
        }
    }
}
