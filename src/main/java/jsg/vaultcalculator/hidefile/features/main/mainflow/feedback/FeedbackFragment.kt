/*
 * Runs the feedback screen: the user checks category chips, types a message, and sends it to
 * Firestore, then sees a rating sheet. Each text change recomputes isInputValid and rebinds the
 * send button; a send sets isSubmitting and either uploads or, when offline, goes straight to the
 * sheet. After an upload completes, viewModel.submitFeedback is called and the events it emits,
 * collected in observeFlows, open the sheet. isSubmitting links these steps: it blocks back
 * navigation and lets the sheet open only once per send.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow.feedback

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.example.base.fragment.Screen
import com.example.base.fragment.argumentDelegate
import com.example.base.fragment.collectSharedFlow
import com.example.preference.AppPreferences
import com.google.android.material.chip.Chip
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import app.logging.DateUtils.INSTANCE as DateUtils
import app.viewutil.currentLanguage
import clicks.setOnClick
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.LockAppLifecycle
import app.binding.FragmentFeedbackBinding
import app.garvania.hidefile.dialog.ExitFeedbackDialog
import app.garvania.hidefile.dialog.FeedbackSheetDialog
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.main.mainflow.feedback.FeedbackViewModel
import jsg.garvania.hidefile.features.main.mainflow.feedback.HiltFeedbackFragment
import jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostViewModel
import app.network.isNetworkAvailable
import by.kirich1409.viewbindingdelegate.viewBinding

class FeedbackFragment : HiltFeedbackFragment(R.layout.fragment_feedback) {

    // Arguments
    private var isFromRate: Boolean by argumentDelegate<Boolean>()

    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    @Inject
    lateinit var appPreferences: AppPreferences

    override val binding: FragmentFeedbackBinding by viewBinding(FragmentFeedbackBinding::bind)

    // ViewModels
    private val mainSharedViewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val viewModel: FeedbackViewModel by viewModels()

    // State
    private var isInputValid = false
    /**
     * True from a send tap until the rating sheet step runs; handleBackPressed is ignored while it
     * is set.
     */
    private var isSubmitting = false

    override val presenter: MainHostViewModel get() {
        return mainSharedViewModel
    }

    override val screenType: Screen = Screen.FeedBack

    override fun setUpViews() = with(binding) {
        root.setOnClick {
        }

        btnBack.setOnClick { handleBackPressed() }

        edtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The message counts only once it has at least six characters after trimming: "
                // hello  " trims to 5 and is invalid, while "hello!" is 6 and valid.
                isInputValid = s.trim().length >= 6
                updateSendButtonState()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The button starts inert; only updateSendButtonState, run from the text watcher, attaches
        // a send handler.
        btnSend.setClickable(false)
    }

    private fun updateSendButtonState() = with(binding) {
        if (isInputValid) {
            btnSend.setBackgroundResource(R.drawable.bg_all_text_view_oval_gradient)
            // Each call replaces the previous click handler, so handlers do not pile up while the
            // user types.
            btnSend.setOnClick {
                isSubmitting = true
                (activity as MainActivity).showLoading(true)
                if (requireContext().isNetworkAvailable()) {
                    uploadFeedback()
                } else {
                    // When offline nothing is uploaded; because isSubmitting was just set, the
                    // sheet opens at once.
                    showRateDialogIfNeeded()
                }
            }
        } else {
            btnSend.setOnClick { /* No-op */ }
            btnSend.setBackgroundResource(R.drawable.bg_all_text_view_oval_disable)
        }
    }

    private fun uploadFeedback() {
        val firestore = Firebase.firestore

        val androidVersion = Build.VERSION.RELEASE
        val deviceName = Build.MANUFACTURER + " " + Build.MODEL
        val language = requireContext().currentLanguage
        // Type holds the labels of the checked chips joined with ", ", and time is the current
        // date in 12-hour format with AM/PM.
        val data = hashMapOf(
            "type" to getSelectedTypes(),
            "content" to binding.edtContent.text.toString(),
            "app_version" to "5.6",
            "device" to deviceName,
            "android_version" to androidVersion,
            "time" to DateUtils.formatCurrentDate("yyyy-MM-dd hh:mm:ss a"),
            "language" to language
        )


        // document() with no path creates an auto-ID document, so each send adds a new record.
        val task = firestore.collection("user_feedback")
            .document()
            .set(data)

        // The complete listener runs on success and on failure, so the rating sheet follows either
        // way.
        task.addOnCompleteListener {
            viewModel.submitFeedback()
        }

    }


    private fun getSelectedTypes(): String = with(binding) {
        return (chipGroup.children.filterIsInstance<Chip>())
            .filter { it.isChecked }
            .joinToString(separator = ", ") { it.text }
    }


    private fun showRateDialogIfNeeded() {
        // Opens the sheet only for a send in progress, so an event arriving while no send is in
        // progress does nothing.
        if (isSubmitting) {
            val activity = activity as MainActivity
            activity.showLoading(false)
            val dialog = FeedbackSheetDialog.newInstance()
            // Choosing from the sheet marks the user as rated and closes the feedback screen.
            dialog.listener = {
                appPreferences.setUserRated(true)
                parentFragmentManager.popBackStack()
            }
            // Showing a dialog after state is saved would throw, so the sheet is skipped then, but
            // the flag is still cleared below.
            if (isAdded && !parentFragmentManager.isStateSaved) {
                dialog.show(childFragmentManager, FeedbackSheetDialog::class.java.name)
            }
            isSubmitting = false
        }
    }

    private fun confirmExit() = with(binding) {
        // A valid message would be lost on leaving, so the user must confirm; a short or blank one
        // just closes the screen.
        if (isInputValid) {
            val dialog = ExitFeedbackDialog.newInstance()
            dialog.confirmAction = {
                parentFragmentManager.popBackStack()
            }
            dialog.show(childFragmentManager, ExitFeedbackDialog::class.java.name)
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun handleBackPressed() {
        if (!isSubmitting) {
            confirmExit()
        }
    }

    override fun observeFlows() {
        super.observeFlows()
        // Each event from the ViewModel, which follows submitFeedback, leads to the rating sheet
        // step.
        collectSharedFlow(viewModel.events) {
            showRateDialogIfNeeded()
        }
    }

    companion object
}
