/*
 * Shows the stored recovery address with the address in bold, asks the view model to send a
 * verification email to it on tap, and reacts to the view model's events. onCreate sets the
 * content view, draws the window edge to edge, fills the text, wires both buttons, then starts
 * collecting events. ShowLoading toggles the loading overlay. Success opens a dialog whose confirm
 * button closes the screen. Error and Idle each show a toast.
 */
package jsg.garvania.hidefile.features.emailverify

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EmailVerifyBinding
import clicks.setClick
import app.viewutil.showToast
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import app.garvania.hidefile.dialog.MessageNoIconDialog
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmailVerifyActivity : Hilt_EmailVerifyActivity(R.layout.activity_email_verify) {

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Created on first access, on the main thread only; onCreate touches it first through
     * setContentView, so the handlers below work on the views that are shown.
     */
    private val binding: EmailVerifyBinding by lazy(LazyThreadSafetyMode.NONE) {
        EmailVerifyBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<EmailVerifyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Content is drawn behind the system bars, so the layout must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        showEmailMessage()

        binding.btnBack.setClick {
            finish()
        }

        binding.btnSend.setClick {
            // The address is read from preferences at each tap; it is the same value that
            // showEmailMessage displays.
            viewModel.sendVerificationEmail(appPreferences.emailRecoveryPassword2)
        }

        collectUiState()

    }

    private fun collectUiState() {
        val events = viewModel.events
        lifecycleScope.launch {
            // With CREATED, collection stays active from creation until destroy, so events are
            // handled even while the activity is stopped; the success dialog waits until the
            // activity is started again, as no fragment can be shown after its state is saved.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                events.collect {
                    when (it) {
                        is LoadingState.ShowLoading -> {
                            this@EmailVerifyActivity.setLoading(it.isShow)
                        }

                        is LoadingState.Success -> withStarted {
                            // withStarted suspends until the activity is started.
                            MessageNoIconDialog.Factory.create(getString(R.string.email_verify_message_password_sended_to_email_address))
                                .also {
                                    it.show(supportFragmentManager, MessageNoIconDialog::class.java.name)
                                    // Confirming the dialog closes this screen.
                                    it.setOnConfirm {
                                        finish()
                                    }
                                }
                        }
                        is LoadingState.Error -> {
                            this@EmailVerifyActivity.showToast(getString(R.string.email_verify_message_send_password_fail))
                        }
                        is LoadingState.Idle -> {
                            // Idle is treated as having no connection.
                            this@EmailVerifyActivity.showToast(getString(R.string.all_please_connect_internet))
                        }
                    }
                }
            }
        }
    }

    private fun showEmailMessage() {
        val prefix = getString(R.string.email_verify_message_show_email)
        val fullText = "$prefix ${appPreferences.emailRecoveryPassword2}"

        val spannableString = SpannableStringBuilder(fullText)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            prefix.length,
            fullText.length, // Đậm đến hết
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvEmail.setText(spannableString)
    }

    private fun setLoading(show: Boolean) {
        // The background and the progress bar are always shown or hidden together.
        binding.bgLoading.isVisible = show
        binding.pbLoading.isVisible = show
    }
}
