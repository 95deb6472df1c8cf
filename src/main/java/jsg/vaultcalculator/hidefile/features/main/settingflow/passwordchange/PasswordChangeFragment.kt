/*
 * Runs the change-password screen inside a parent fragment and sends each password the user enters
 * to PasswordSettingViewModel. That view model's error state sets the message text and color and
 * clears the input. Its events either vibrate on a mismatch or close the screen once the password
 * is saved. A SettingHostViewModel shared with the parent fragment handles closing and the loading
 * flag. An anchored banner or native ad slot is loaded on network connection, updated only by ad
 * states tagged ANCHORED_CHANGE_PASSWORD, and destroyed with the view.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.passwordchange

import ads.ActionType
import ads.event.AdEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.example.base.fragment.BaseFragment
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import dagger.hilt.android.AndroidEntryPoint
import app.viewutil.hide
import clicks.onClick
import app.viewutil.show
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.PasswordInputHeaderBinding as FragmentPasswordChangeBinding
import jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingEvent
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingViewModel
import state.PasswordMismatchReason as PasswordMessage
import app.logging.VibrationHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import ads.event.AdState
import jsg.garvania.hidefile.features.main.settingflow.passwordchange.HiltPasswordChangeFragment

@AndroidEntryPoint
class PasswordChangeFragment : HiltPasswordChangeFragment(R.layout.password_input_header) {
    override val screenType = Screen.PasswordChange
    override val binding  by viewBinding(FragmentPasswordChangeBinding::bind)
    private val viewModel by viewModels<PasswordSettingViewModel>()
    /**
     * Scoped to the parent fragment, so onBack and showLoading act on the same host instance the
     * parent holds, not a copy private to this screen.
     */
    override val presenter by viewModels<SettingHostViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Turns the loading indicator off when the views are set up.
     */
    override fun setUpViews(){viewModel.setShowLoading(false)
        setupDoneListener() }
    private fun setupDoneListener(){binding.passwordInput.setOnDone { password ->
        viewModel.submitPassword(password)} }
    override fun observeFlows(){super.observeFlows()
        // A null error leaves the previous message text in place, but the color is still reset to
        // navy and the input is still cleared.
        collectStateFlow(viewModel.passwordErrors){error ->if(error!=null){binding.tvMessage.text=getString(error.messageRes)}
            // Only PASSWORD_NOT_THE_SAME_FIRST shows in red, and every other message shows in
            // navy.
            val colorRes = if (error == PasswordMessage.PASSWORD_NOT_THE_SAME_FIRST) R.color.red else R.color.color_text_navy
            binding.tvMessage.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
            binding.passwordInput.clear()}
        collectSharedFlow(viewModel.events){e->when(e){is PasswordSettingEvent.PasswordMismatch->{VibrationHelper.INSTANCE.vibrateLong(requireContext())}
            is PasswordSettingEvent.PasswordSaved -> {presenter.onBack()
                presenter.showLoading.value = true}} }
        // Every branch checks the action type, so ad states meant for other placements leave this
        // slot untouched.
        collectSharedFlow(adsManager.adStates){state->when(state) {
            is AdState.Sized -> if (state.actionType == ActionType.ANCHORED_CHANGE_PASSWORD) {binding.layoutBannerNative.setAdSize(
                    state.adType, state.bannerSize, state.templateSize)
                    binding.layoutBannerNative.show()}
            is AdState.BannerLoaded ->  if(state.actionType == ActionType.ANCHORED_CHANGE_PASSWORD){binding.layoutBannerNative.show()
                    binding.layoutBannerNative.setAdView(state.adView)}
            is AdState.NativeLoaded -> if(state.actionType == ActionType.ANCHORED_CHANGE_PASSWORD){binding.layoutBannerNative.show()
                    binding.layoutBannerNative.showNativeAd(state.nativeAd,state.nativeAdPlace)}
            is AdState.Hidden -> if(state.actionType == ActionType.ANCHORED_CHANGE_PASSWORD){binding.layoutBannerNative.hide()}
            else -> {} }}}
    override fun onViewReady(){binding.imgClose.onClick { presenter.onBack() }
        // Consumes clicks on the root so they do not reach views underneath
        binding.root.onClick {}}
    /**
     * Requests the ad each time the network connects.
     */
    override fun onNetworkConnected(){super.onNetworkConnected()
        adsManager.loadAd(requireActivity(),ActionType.ANCHORED_CHANGE_PASSWORD)}
    /**
     * Releases this screen's ad placement, which pairs with the load in onNetworkConnected.
     */
    override fun onDestroyView(){adsManager.destroyAd(ActionType.ANCHORED_CHANGE_PASSWORD)
        super.onDestroyView()}}
