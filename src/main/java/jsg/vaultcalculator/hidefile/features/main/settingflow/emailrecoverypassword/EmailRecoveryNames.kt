package jsg.vaultcalculator.hidefile.features.main.settingflow.emailrecoverypassword

import app.binding.EmailInputBinding

// The recovery e-mail screen names its banner container layoutBannerNative.
internal val EmailInputBinding.layoutBannerNative get() = bannerContainer
