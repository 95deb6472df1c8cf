package jsg.vaultcalculator.hidefile.features.main.settingflow.crookcapture

import android.content.Context
import android.widget.TextView
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.PhotoSettingsBinding
import app.garvania.hidefile.dialog.CameraPermissionGuideDialog
import app.garvania.hidefile.dialog.ConfirmDialogFragment
import app.model.PhotoItem
import com.example.base.customviews.ads.BannerNativeContainerLayout
import com.google.android.gms.ads.AdView
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel

// The names the intruder-photo screen uses for its binding, view model, list items and dialogs.
internal val PhotoSettingsBinding.switchCapture get() = takePhotoSwitch
internal val PhotoSettingsBinding.llRetry get() = retryLayout
internal val PhotoSettingsBinding.rvData get() = dataList
internal val PhotoSettingsBinding.tvAutoPhotoGuide get() = autoPhotoGuide
internal val PhotoSettingsBinding.tvRetryNumber get() = retryNumber
internal val PhotoSettingsBinding.tvRetryLabel: TextView get() = retryLayout.findViewById(R.id.tvRetryLabel)
internal val CrookCaptureViewModel.isLoading get() = loading
internal val CrookCaptureViewModel.isPhotoDeleted get() = removed
internal fun CrookCaptureViewModel.deleteAllPhotos(context: Context) = deleteAll(context)
internal var PhotoItem.isViewed: Boolean
    get() = viewed
    set(value) { viewed = value }
internal fun BannerNativeContainerLayout.setBannerView(adView: AdView) = setAdView(adView)
internal fun CameraPermissionGuideDialog.setCallback(callback: (Boolean) -> Unit) { this.callback = callback }
internal fun ConfirmDialogFragment.Companion.newInstance(message: String) = create(message)
internal fun ConfirmDialogFragment.setOnConfirm(confirm: () -> Unit) { onConfirm = confirm }
internal fun jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel.navigateBack() = onBack()
