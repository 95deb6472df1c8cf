/*
 * Lets the user view, pick or type a password-recovery email and save it to AppPreferences after a
 * confirmation dialog. The email field starts filled with the stored value, and a text watcher
 * enables the Next button only when the trimmed text differs from that value. Next checks the
 * format, then opens ConfirmEmailDialog; on save the email is stored, the button is disabled and a
 * ConfirmEvent is sent to the activity-scoped MainSharedViewModel. Alongside this, an anchored ad
 * for the ANCHORED_EMAIL_RECOVERY placement is loaded when the network connects, driven by
 * adState, and released when the view is destroyed.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.emailrecoverypassword

import android.accounts.AccountManager
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import ads.event.AdState
import ads.ActionType
import com.example.base.fragment.BaseFragment
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import dispatchers.mainDispatcher
import extensions.ValidationUtils
import app.viewutil.hide
import clicks.setOnClick
import app.viewutil.show
import app.viewutil.showKeyboard
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import app.binding.EmailInputBinding as FragmentPasswordRecoveryBinding
import app.garvania.hidefile.dialog.ConfirmEmailDialog
import jsg.garvania.hidefile.features.main.MainSharedEvent
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import by.kirich1409.viewbindingdelegate.viewBinding
import jsg.garvania.hidefile.features.main.settingflow.emailrecoverypassword.HiltEmailRecoveryPasswordFragment

@AndroidEntryPoint
class EmailRecoveryPasswordFragment () : HiltEmailRecoveryPasswordFragment(R.layout.email_input) {

    @Inject
    lateinit var appPreferences: AppPreferences
    override val screenType = Screen.PasswordRecovery
    override val binding by viewBinding(FragmentPasswordRecoveryBinding::bind)
    /**
     * requireParentFragment throws unless this fragment is nested in a parent, so the fragment
     * must be hosted as a child; NONE is enough because the lazy is read on the main thread.
     */
    private val hostOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * Uses the parent fragment's ViewModelStore, so this fragment gets the same
     * SettingHostViewModel instance as its parent; the factory and extras fall back to this
     * fragment's own defaults, or to empty extras, when the owner lacks a default factory.
     */
    override val presenter: SettingHostViewModel by createViewModelLazy(
        viewModelClass = SettingHostViewModel::class,
        storeProducer = { hostOwner.viewModelStore },
        factoryProducer = {
            (hostOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
        extrasProducer = {
            (hostOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )
    private val mainSharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * Only set from the account picker, so it stays null for typed input and the "changed" flag
     * sent to the dialog is then true.
     */
    private var savedEmail: String? = null
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the started state.
     */
    private val accountPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleAccountResult)

    private fun handleAccountResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing account name becomes an empty string, which the text watcher then treats
            // as invalid and disables Next.
            val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) ?: ""
            savedEmail = account
            binding.edtEmail.setText(savedEmail)
        }
        // On cancel, focus is requested first so the keyboard opens for the email field; it is
        // shown after a 100 ms delay on the main dispatcher.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            binding.edtEmail.requestFocus()
            lifecycleScope.launch(mainDispatcher()) {
                delay(100L)
                binding.edtEmail.showKeyboard()
            }
        }
    }

    private fun launchAccountPicker() {
        // Restricts the chooser to accounts of type "com.google"; every other argument is left
        // null.
        val accountPickerIntent = AccountManager.newChooseAccountIntent(
            null, null, arrayOf("com.google"), null, null, null, null
        )
        accountPickerIntent.action = "cp"
        accountPickerLauncher.launch(accountPickerIntent)
    }

    private fun setNextButtonBackground(enabled: Boolean) {
        binding.btnNext.setBackgroundResource(
            when (enabled) {
                true -> R.drawable.bg_all_text_view_oval_gradient
                false -> R.drawable.bg_all_text_view_oval_disable
            }
        )
    }

    override fun observeFlows() {
        super.observeFlows()
        // Each branch acts only on states for ANCHORED_EMAIL_RECOVERY, so ad events for other
        // placements sharing adState leave this layout alone.
        collectSharedFlow(adsManager.adState) { state ->
            when (state) {
                is AdState.Sized -> {
                    if (state.actionType == ActionType.ANCHORED_EMAIL_RECOVERY) {
                        binding.layoutBannerNative.setAdSize(state.adType, state.bannerSize, state.templateSize)
                        binding.layoutBannerNative.show()
                    }
                }
                is AdState.BannerLoaded -> {
                    if (state.actionType == ActionType.ANCHORED_EMAIL_RECOVERY) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.setAdView(state.adView)
                    }
                }
                is AdState.Hidden -> {
                    if (state.actionType == ActionType.ANCHORED_EMAIL_RECOVERY) {
                        binding.layoutBannerNative.hide()
                    }
                }
                is AdState.NativeLoaded -> {
                    if (state.actionType == ActionType.ANCHORED_EMAIL_RECOVERY) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showNativeAd(state.nativeAd, state.nativeAdPlace)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun setUpViews() {
        // Pre-fill with the saved recovery email
        binding.edtEmail.setText(appPreferences.emailRecoveryPassword)
        // The field was just filled from the preference, so this normally compares equal and the
        // button starts with the disabled background.
        val hasChanges = binding.edtEmail.text.toString() != appPreferences.emailRecoveryPassword
        setNextButtonBackground(hasChanges)
    }

    override fun onNetworkConnected() {
        super.onNetworkConnected()
        val activity = requireActivity()
        // Runs on each network-connected callback; the placement is released again in
        // onDestroyView.
        adsManager.loadAds(activity, ActionType.ANCHORED_EMAIL_RECOVERY)
    }

    override fun onViewReady() {
        super.onViewReady()
        // An empty handler on the root consumes taps on the background.
        setOnClick(binding.root){}
        setOnClick(binding.btnBack) {
            presenter.onBack()
        }

        setOnClick(binding.btnAutoFillMail) {
            launchAccountPicker()
        }

        binding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s ?: return
                val isValid =
                    text.isNotEmpty() && text.isNotBlank() && text.trim().toString() != appPreferences.emailRecoveryPassword
                binding.btnNext.isEnabled = isValid
                setNextButtonBackground(isValid)
                // Any edit hides the invalid-format message until Next is pressed again.
                binding.tvEmailInvalid.isVisible = false
            }
        })

        setOnClick(binding.btnNext) {
            val email = binding.edtEmail.text?.trim().toString()
            // Format is checked only here, not in the watcher, so Next can be enabled for text
            // that still fails this check.
            if (!ValidationUtils.isValidEmail(email)) {
                binding.tvEmailInvalid.isVisible = true
                return@setOnClick
            }
            val isChanged = email != savedEmail
            val dialog = ConfirmEmailDialog.newInstance(email, isChanged)
            dialog.show(childFragmentManager, ConfirmEmailDialog::class.java.name)
            dialog.setOnSaveListener {
                analyticsManager.logEvent("save_email_recovery")
                appPreferences.emailRecoveryPassword = email
                // After saving, the field equals the stored preference, so disabling Next matches
                // what the watcher would compute for this text.
                setNextButtonBackground(false)
                binding.btnNext.isEnabled = false
                // Lets the activity-scoped shared view model react to the confirmed save.
                mainSharedViewModel.handleAction(MainSharedEvent.ConfirmEvent)
            }
        }
    }

    override fun onDestroyView() {
        // Frees the ad placement loaded in onNetworkConnected before the view hierarchy goes away.
        adsManager.releaseAds(ActionType.ANCHORED_EMAIL_RECOVERY)
        super.onDestroyView()
    }
}
