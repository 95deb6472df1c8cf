package jsg.vaultcalculator.hidefile.features.main.mainflow.feedback

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.example.base.fragment.Screen
import com.example.base.fragment.argumentDelegate
import com.example.base.fragment.collectStateFlow
import com.example.preference.AppPreferences
import com.google.android.material.chip.Chip
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import app.logging.DateUtils
import app.viewutil.currentLanguage
import clicks.setOnClick
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.vaultcalculator.hidefile.LockAppLifecycle
import jsg.vaultcalculator.hidefile.databinding.FragmentFeedbackBinding
import app.garvania.hidefile.dialog.ExitDialog
import app.garvania.hidefile.dialog.FragmentFileAddBinding
import jsg.vaultcalculator.hidefile.features.main.MainActivity
import jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostViewModel
import app.network.isNetworkAvailable
import by.kirich1409.viewbindingdelegate.viewBinding

class FeedbackFragment : BaseHideFileFragment2<FragmentFeedbackBinding>(R.layout.fragment_feedback) {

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
    private var isSubmitting = false

    override fun getHostViewModel(): MainHostViewModel {
        return mainSharedViewModel
    }

    override val type: Screen = Screen.FeedBack

    override fun setupViews() = with(binding) {
        root.setOnClick {
        }

        btnBack.setOnClick { onBackPressed() }

        edtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isInputValid = s.trim().length >= 6
                updateSendButtonState()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        btnSend.setClickable(false)
    }

    private fun updateSendButtonState() = with(binding) {
        if (isInputValid) {
            btnSend.setBackgroundResource(R.drawable.bg_all_text_view_oval_gradient)
            btnSend.setOnClick {
                isSubmitting = true
                (activity as MainActivity).setBottomNavVisible(true)
                if (isNetworkAvailable(requireContext())) {
                    uploadFeedback()
                } else {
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
        val data = hashMapOf(
            "type" to getSelectedTypes(),
            "content" to binding.edtContent.text.toString(),
            "app_version" to "5.6",
            "device" to deviceName,
            "android_version" to androidVersion,
            "time" to DateUtils.formatCurrentDate("yyyy-MM-dd hh:mm:ss a"),
            "language" to language
        )


        val task = firestore.collection("user_feedback")
            .document()
            .set(data)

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
        if (isSubmitting) {
            val activity = activity as MainActivity
            activity.setBottomNavVisible(false)
            val dialog = FragmentFileAddBinding.newInstance()
            dialog.setOnDismissed {
                appPreferences.setUserRated(true)
                parentFragmentManager.popBackStack()
            }
            if (isAdded && !parentFragmentManager.isStateSaved) {
                dialog.show(childFragmentManager, FragmentFileAddBinding::class.java.name)
            }
            isSubmitting = false
        }
    }

    private fun handleBackPressed() = with(binding) {
        if (isInputValid) {
            val dialog = ExitDialog.newInstance()
            dialog.setOnDismissed {
                parentFragmentManager.popBackStack()
            }
            dialog.show(childFragmentManager, ExitDialog::class.java.name)
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onBackPressed() {
        if (!isSubmitting) {
            handleBackPressed()
        }
    }

    override fun observeFeedbackState() {
        super.observeFeedbackState()
        collectStateFlow(viewModel.events) {
            showRateDialogIfNeeded()
        }
    }

    companion object
}
