/*
 * Runs the Google sign-in flow that turns on Drive backup from the settings screens. Tapping login
 * checks the network, then launches the sign-in intent built by BackupDriveManager. A successful
 * result goes to BackupGoogleLoginViewModel.authorize. The view model reports back through its
 * events flow: either an IntentSender for a further authorization screen, whose result is passed
 * to completeSignIn, or Idle, which saves the backup preferences and returns to the host. Loading
 * is shown when a sign-in result is handed to authorize and hidden when the next event arrives.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.backupgooglelogin

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.example.base.fragment.collectSharedFlow
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import app.viewutil.hideLoading
import clicks.setOnSafeClickListener
import app.viewutil.showLoading
import app.viewutil.showToast
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.LoginBinding
import jsg.garvania.hidefile.features.main.settingflow.SettingEvent
import jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginViewModel
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.GoogleSignInState
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.HiltBackupGoogleLoginFragment
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupDriveManager
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle
import app.network.isNetworkAvailable
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject

@AndroidEntryPoint
class BackupGoogleLoginFragment : HiltBackupGoogleLoginFragment(R.layout.login) {
    @Inject
    lateinit var backupFileLifecycle: BackupFileLifecycle

    @Inject
    lateinit var backupAuthRepository: BackupDriveManager

    @Inject
    lateinit var appPreferences: AppPreferences

    override val binding by viewBinding(LoginBinding::bind)
    val fragmentBinding: LoginBinding
        get() = this.binding

    /**
     * Scoped to the parent fragment, so onBack and the BackupEnabled event reach the host's shared
     * view model, not a private copy.
     */
    private val settingHostViewModel by viewModels<SettingHostViewModel>(
        ownerProducer = { requireParentFragment() },
    )
    override val presenter: SettingHostViewModel
        get() = settingHostViewModel

    private val backupGoogleLoginViewModel by viewModels<BackupGoogleLoginViewModel>()

    /**
     * Both launchers are field initializers so they are registered before the fragment starts, as
     * the Activity Result API requires.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleSignInResult(it)
    }

    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        handleAuthResult(it)
    }

    /**
     * An OK result with null data returns without any call. Any other result code restarts sign-in
     * through the view model rather than leaving the screen.
     */
    private fun handleAuthResult(result: ActivityResult) {
        println("Backup_Drive: auth state: ${result.resultCode} ${result.data}")
        if (result.resultCode == Activity.RESULT_OK) {
            val intentData = result.data ?: return
            backupGoogleLoginViewModel.completeSignIn(intentData)
        } else {
            backupGoogleLoginViewModel.startGoogleSignIn(requireActivity())
        }
    }

    override fun setUpViews() {

    }

    /**
     * Only RESULT_OK continues; a cancelled or failed sign-in leaves the screen as it was with no
     * message.
     */
    private fun handleSignInResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            showLoading(requireActivity(), true)

            val intentData = activityResult.data ?: return
            backupGoogleLoginViewModel.authorize(intentData)
        }
    }

    override fun observeFlows() {
        super.observeFlows()

        collectSharedFlow(
            sharedFlow = backupGoogleLoginViewModel.events,
        ) { event ->
            when (event) {
                is GoogleSignInState.AuthorizeGoogleSignIn -> {
                    hideLoading(requireActivity())
                    // The IntentSender from the view model is wrapped so the result comes back
                    // through handleAuthResult.
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(event.intentSender).build()
                    intentSenderLauncher.launch(intentSenderRequest)
                }

                is GoogleSignInState.Idle -> {
                    hideLoading(requireActivity())
                    appPreferences.setAutoBackup(true)
                    appPreferences.setWifiBackupOnly(true)
                    backupFileLifecycle.connectDrive(true)
                    settingHostViewModel.onBack()
                    settingHostViewModel.sendEvent(SettingEvent.BackupEnabled)
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.root.setOnSafeClickListener {}

        // Handle back button click
        binding.btnBack.setOnSafeClickListener {
            handleBackPressed()
        }

        binding.btnLogin.setOnSafeClickListener {
            // Without a connection the sign-in intent is never launched; the user only sees a
            // toast.
            if (!isNetworkAvailable(requireContext())) {
                showToast(requireContext(), getString(R.string.all_please_connect_internet))
                return@setOnSafeClickListener
            }

            signInLauncher.launch(backupAuthRepository.createSignInIntent(requireActivity()))
        }
    }
}
