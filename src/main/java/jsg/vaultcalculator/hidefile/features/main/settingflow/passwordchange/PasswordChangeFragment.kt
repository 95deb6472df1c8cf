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
import jsg.vaultcalculator.hidefile.features.main.settingflow.SettingHostViewModel
import jsg.vaultcalculator.hidefile.features.passwordsetting.PasswordSettingEvent
import jsg.vaultcalculator.hidefile.features.passwordsetting.PasswordSettingViewModel
import passwordmessage.PasswordMessage
import app.logging.VibrationHelper
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
class PasswordChangeFragment : BaseFragment<SettingHostViewModel,FragmentPasswordChangeBinding>(R.layout.password_input_header) {
    override val screen = Screen.PasswordChange
    override val binding  by viewBinding(FragmentPasswordChangeBinding::bind)
    private val viewModel by viewModels<PasswordSettingViewModel>()
    override val presenter by viewModels<SettingHostViewModel>(ownerProducer = { requireParentFragment() })
    override fun setUpView(){viewModel.setShowLoading(false)
        setupDoneListener() }
    private fun setupDoneListener(){binding.passwordInput.setOnDone { password ->
        viewModel.submitPassword(password)} }
    override fun observeViewModel(){super.observeViewModel()
        collectStateFlow(viewModel.passwordErrors){error ->if(error!=null){binding.tvMessage.text=getString(error.messageRes)}
            val colorRes = if (error == PasswordMessage.PASSWORD_NOT_THE_SAME_FIRST) R.color.red else R.color.color_text_navy
            binding.tvMessage.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
            binding.passwordInput.clear()}
        collectSharedFlow(viewModel.events){e->when(e){is PasswordSettingEvent.Vibrate->{VibrationHelper.vibrateLong(requireContext())}
            is PasswordSettingEvent.Clear -> {presenter.onBack()
                presenter.showLoading.value = true}} }
        collectSharedFlow(adsManager.adEvents){state->when(state) {
            is AdEvent.Banner -> if (state.actionType == ActionType.ANCHORED_CHANGE_PASSWORD) {binding.layoutBannerNative.setAdSize(
                    state.width, state.height,state.adSize)
                    binding.layoutBannerNative.show()}
            is AdEvent.AdViewLoaded ->  if(state.actionType == ActionType.ANCHORED_CHANGE_PASSWORD){binding.layoutBannerNative.show()
                    binding.layoutBannerNative.setAdView(state.adView)}
            is AdEvent.NativeLoaded -> if(state.actionType == ActionType.ANCHORED_CHANGE_PASSWORD){binding.layoutBannerNative.show()
                    binding.layoutBannerNative.showNativeAd(state.nativeAd,state.template)}
            is AdEvent.Hide -> if(state.actionType == ActionType.ANCHORED_CHANGE_PASSWORD){binding.layoutBannerNative.hide()}
            else -> {} }}}
    override fun onViewReady(){binding.imgClose.onClick { presenter.onBack() }
        // Consumes clicks on the root so they do not reach views underneath
        binding.root.onClick {}}
    override fun onNetworkConnected(){super.onNetworkConnected()
        adsManager.loadAd(requireActivity(),ActionType.ANCHORED_CHANGE_PASSWORD)}
    override fun onDestroyView(){adsManager.destroyAd(ActionType.ANCHORED_CHANGE_PASSWORD)
        super.onDestroyView()}}
