/*
 * Shows how much space the app's cache folder and data folder take, and lets the user wipe either
 * one. updateSizes fills both size labels once, when the screen is created. Clearing the cache
 * deletes the cache folder directly. Clearing all data first asks for confirmation in a dialog,
 * then shows a loading overlay, waits, and runs a shell command. After either clear, the label
 * reads 0 bytes and the button is dimmed and disabled.
 */
package jsg.garvania.hidefile.features.managedata

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.binding.ManageDataBinding
import dagger.hilt.android.AndroidEntryPoint
import clicks.ClickUtilsObject as ClickUtils
import dramevik.photovideolocker.hidephotovideo.R
import java.io.File
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.FileUtils

@AndroidEntryPoint
class ManageDataActivity : Hilt_ManageDataActivity(R.layout.activity_manage_data) {
  /**
   * The lazy value is built without synchronization; every use shown runs on the main thread,
   * through onCreate, click callbacks or lifecycleScope.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ManageDataBinding.inflate(layoutInflater) }

  private fun clearCache() {
    try {
      // Xóa cache
      cacheDir.deleteRecursively()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // The label reads 0 bytes even if deletion threw an exception, and it stays disabled until
    // updateSizes runs again on a new onCreate.
    binding.tvSizeCache.text = "${getString(R.string.clear_data_label_size)} 0 bytes"
    binding.btnClearCache.apply {
      alpha = 0.5f
      isEnabled = false
    }
  }

  private fun clearData() {
    try {
      // Runs the package manager's clear command for this app's own package in a separate process;
      // any exception is only printed.
      Runtime.getRuntime().exec("pm clear ${packageName}")
    } catch (e: Exception) {
      e.printStackTrace()
    }
    binding.tvSizeData.text = "${getString(R.string.clear_data_label_size)} 0 bytes"
    binding.btnClearData.apply {
      alpha = 0.5f
      isEnabled = false
    }
  }

  private fun updateSizes() {
    val sizeCache = FileUtils.getFolderSize(cacheDir)
    binding.tvSizeCache.text =
      "${getString(R.string.clear_data_label_size)} ${FileUtils.formatFileSize(sizeCache)}"

    // Context.dataDir exists only from API 24, so older versions read the path from
    // ApplicationInfo.
    val sizeData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      FileUtils.getFolderSize(dataDir)
    } else {
      val dataDir = packageManager.getApplicationInfo(packageName, 0).dataDir
      FileUtils.getFolderSize(File(dataDir))
    }
    binding.tvSizeData.text =
      "${getString(R.string.clear_data_label_size)} ${FileUtils.formatFileSize(sizeData)}"
  }

  private fun setLoading(loading: Boolean) {
    binding.bgLoading.visibility = if (loading) View.VISIBLE else View.GONE
    binding.tvDeleting.visibility = if (loading) View.VISIBLE else View.GONE
  }

  @SuppressLint("SetTextI18n", "SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    WindowCompat.setDecorFitsSystemWindows(window, false)
    updateSizes()
    ClickUtils.setOnSafeClickListener(binding.btnBack) {
      finish()
    }
    ClickUtils.setOnSafeClickListener(binding.btnClearCache) {
      clearCache()
    }

    ClickUtils.setOnSafeClickListener(binding.btnClearData) {
      val dialog = ConfirmDeleteDialog.create(
        getString(R.string.clear_data_label_clear_all_data),
        getString(R.string.clear_data_message_clear_all_data),
      )
      dialog.show(supportFragmentManager, ConfirmDeleteDialog::class.java.name)
      // If the activity is destroyed during the 3000 ms wait, lifecycleScope cancels the coroutine
      // and clearData never runs.
      dialog.onConfirm = {
        setLoading(true)
        lifecycleScope.launch {
          delay(3000)
          clearData()
        }
      }
    }
  }
}
