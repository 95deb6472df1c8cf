/*
 * Bottom sheet that asks for a 1–5 star rating, then sends the user to feedback or the store, or
 * just closes. The rating listener redraws the emoji, title, message and action label. The
 * action's click handler picks its branch by comparing that label against string resources, so the
 * labels set in the listener and the ones matched on click must be the same strings. The store
 * path runs through ratingLauncher, whose result switches the sheet to a thank-you state whose OK
 * only dismisses.
 */
package app.garvania.hidefile.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.example.ads.admob.AppOpenAdManager
import com.example.base.customviews.ratingBar.BaseRatingBar
import com.example.preference.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import clicks.onClick
import app.viewutil.showIf
import app.viewutil.showToast
import app.viewutil.toast
import app.viewutil.visibleIf
import dramevik.photovideolocker.hidephotovideo.R
import p4.IntentUtils
import javax.inject.Inject
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.LockAppLifecycle
import app.binding.RatingDialogBinding
import jsg.garvania.hidefile.features.main.MainAction
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import app.viewutil.logDebug
import app.network.isNetworkAvailable
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
class RateAppDialog : SelectFolderSheetBase(R.layout.bottom_sheet_rate_star) {
    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    @Inject
    lateinit var appPreferences: AppPreferences

    private var dismissCallback: (() -> Unit)? = null
    private val binding by viewBinding(RatingDialogBinding::bind)
    /**
     * Scoped to the host activity, so the feedback action outlives this sheet's dismissal.
     */
    private val viewModel: MainSharedViewModel by activityViewModels()

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires; any result code leads to the thank-you state.
     */
    private val ratingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            logDebug("CHECK RESULT RATE APP: ${it.resultCode}")
            showThankYouState()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The Material sheet container exists only once the dialog is shown, so expansion waits
        // for the show listener.
        dialog.setOnShowListener { di ->
            expandBottomSheet(dialog, di)
        }
        return dialog
    }

    private fun expandBottomSheet(
        bottomDialog: Dialog,
        di: DialogInterface,
    ) {
        val view =
            bottomDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        view.setBackgroundResource(R.drawable.bg_all_bottom_sheet)
        val behavior = BottomSheetBehavior.from(view)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Expanded and not draggable, the sheet cannot be swiped down.
        behavior.isDraggable = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    private fun setButtonEnabled(enabled: Boolean) {
        binding.rateActionText.apply {
            // Half opacity plus gray tint mark the disabled look, and isEnabled = false also
            // blocks clicks, so with 0 stars the action cannot fire.
            alpha = if (enabled) 1f else 0.5f
            backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    if (enabled) R.color.color1A85FF else R.color.gray_light,
                )
            isEnabled = enabled
        }
    }

    /**
     * After this the label reads all_ok, so the next tap takes the plain-dismiss branch.
     */
    private fun showThankYouState() {
        binding.apply {
            emojiImage.setImageResource(R.drawable.ic_emoji_5_star)
            rateActionText.text = getString(R.string.all_ok)
            titleText.text = getString(R.string.rate_label_thank_you_for_your_feedback)
            subtitleText.isVisible = false
            rateMessageText.isVisible = false
            ratingBar.isVisible = false
            ratingForUsText.isVisible = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits directly inside the sheet container, so its parent carries the
        // BottomSheetBehavior; this re-expands on every start, not only the first show.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        App.setRateDialogShown(true)
        dialog?.setCanceledOnTouchOutside(false)
        // Nothing is rated yet, so the action waits for a non-zero rating.
        setButtonEnabled(false)
        binding.ratingBar.setOnRatingChangeListener(
            object : BaseRatingBar.OnRatingChangeListener {
                override fun onRatingChanged(
                    ratingBar: BaseRatingBar?,
                    rating: Float,
                    fromUser: Boolean,
                ) {
                    // Ratings are matched exactly, so a fractional value such as 3.5 falls to the
                    // else branches: thanks emoji, default title and an empty message.
                    val emojiRes =
                        when (rating) {
                            1f -> R.drawable.ic_emoji_1_star
                            2f -> R.drawable.ic_emoji_2_star
                            3f -> R.drawable.ic_emoji_3_star
                            4f -> R.drawable.ic_emoji_4_star
                            5f -> R.drawable.ic_emoji_5_star
                            else -> R.drawable.ic_emoji_thanks
                        }
                    binding.emojiImage.setImageResource(emojiRes)
                    binding.titleText.text =
                        when {
                            rating == 1f || rating == 2f -> getString(R.string.rate_label_we_are_sorry_title)
                            rating == 3f -> getString(R.string.rate_label_unfortunately_title)
                            rating == 4f -> getString(R.string.rate_label_thank_you_title)
                            rating == 5f -> getString(R.string.rate_label_great_title)
                            else -> getString(R.string.rate_label_you_can_rate_title_1)
                        }
                    binding.subtitleText.isVisible = rating == 0f
                    binding.rateMessageText.text =
                        when {
                            rating == 1f -> getString(R.string.rate_label_what_made_you_unhappy_message)
                            rating == 2f -> getString(R.string.rate_label_what_made_you_unhappy_message)
                            rating == 3f -> getString(R.string.rate_label_forward_to_receiving_your_feedback_message)
                            rating == 4f -> getString(R.string.rate_label_provide_an_even_better_experience_message)
                            rating == 5f -> getString(R.string.rate_label_our_great_motivation_message)
                            else -> ""
                        }
                    binding.ratingForUsText.visibleIf(rating == 5f)
                    binding.rateMessageText.showIf(rating != 0f)
                    setButtonEnabled(rating != 0f)
                    // For example, 3 gives the feedback label, 4 or 5 the store label, and 0
                    // resets to the rating prompt; 3.5 is below 4 and also gets feedback.
                    binding.rateActionText.text =
                        when {
                            rating == 0f -> getString(R.string.rate_button_rating_action)
                            rating < 4f -> getString(R.string.rate_button_feedback)
                            else -> getString(R.string.rate_button_rating_on_store)
                        }
                }
            },
        )

        // An unmatched label does nothing.
        binding.rateActionText.onClick {
            when (binding.rateActionText.text) {
                getString(R.string.rate_button_feedback) -> {
                    viewModel.sendAction(MainAction.OpenFeedback(true))
                    dismiss()
                }

                getString(R.string.all_ok) -> {
                    dismiss()
                }

                getString(R.string.rate_button_rating_on_store) -> {
                    // Without a network nothing is recorded and the sheet stays open.
                    if (!requireContext().isNetworkAvailable()) { // kiểm tra kết nối
                        requireContext().showToast(getString(R.string.all_please_connect_internet))
                        return@onClick
                    }
                    // Marked as rated before the launch, so this holds even if launching throws.
                    appPreferences.setUserRated(true)
                    try {
                        ratingLauncher.launch(IntentUtils.rateAppIntent())
                    } catch (e: Exception) {
                        toast("you cannot google play service")
                    }
                    // Both flags are set whether the launch succeeded or threw, so returning from
                    // the store runs with skip-lock set and app-open ads disabled.
                    lockAppLifecycle.setSkipLock(true)
                    AppOpenAdManager.setAdEnabled(false)
                }
            }
        }
    }
}
