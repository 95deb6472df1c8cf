package jsg.vaultcalculator.hidefile.features.main.settingflow.passwordchange

import app.binding.PasswordInputHeaderBinding
import jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingViewModel
import state.PasswordMismatchReason
import jsg.garvania.hidefile.features.passwordsetting.custom.PasswordInputCustom

// The names the change-PIN screen uses for the set-PIN view model, its binding and the host.
internal fun PasswordSettingViewModel.setShowLoading(isSetupMode: Boolean) = setSetupMode(isSetupMode)
internal fun PasswordSettingViewModel.submitPassword(password: String) = onPasswordEntered(password)
internal val PasswordSettingViewModel.passwordErrors get() = stateFlow
internal val PasswordSettingViewModel.events get() = eventFlow
internal val PasswordMismatchReason.messageRes get() = messageResId()
internal val PasswordInputHeaderBinding.layoutBannerNative get() = bannerContainer
internal val PasswordInputHeaderBinding.imgClose get() = ivClose
internal val SettingHostViewModel.showLoading get() = loadingState
internal fun PasswordInputCustom.setOnDone(done: (String) -> Unit) { onDone = done }
internal fun PasswordInputCustom.clear() = clearPassword()
