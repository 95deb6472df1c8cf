package jsg.garvania.hidefile.features.main.settingflow

import remoteconfig.AppConfig
import remoteconfig.RemoteConfigRepository

// The settings list's reading of the remote config: the app-ads button (shown, its link, the ad
// pause after a click) and the backup entry.
internal val RemoteConfigRepository.adConfig: AppConfig get() = config()

internal val AppConfig.isAdEnabled: Boolean get() = model?.isShowRecoveryAdsInSetting ?: false

internal val AppConfig.url: String get() = getAppAdsUrl()

internal val AppConfig.intervalSeconds: Int get() = getAdsDelaySeconds()

internal val AppConfig.isBackupVisible: Boolean get() = model?.isEnableBackupData ?: false
