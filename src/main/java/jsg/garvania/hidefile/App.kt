package jsg.garvania.hidefile

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.logging.StoragePaths
import com.example.config.data.helper.RemoteConfigFetcherWorker
import com.example.preference.AppPreferences
import dagger.hilt.android.HiltAndroidApp
import jsg.garvania.hidefile.data.remote.ApiServices
import javax.inject.Inject

/** The Application: builds the graph (through [Hilt_App]) and holds the app-wide state. */
@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var apiServices: ApiServices

    /** Registers itself on the process lifecycle when created: the lock on return. */
    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle

    @Inject
    lateinit var downloadRepository: app.dao.FileDownloadRepository

    @Inject
    lateinit var hiddenFileRepository: app.dao.FileRepository

    /** What the download workers read. */
    fun getFileDownloadRepository() = downloadRepository

    fun getFileRepository() = hiddenFileRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * WorkManager starts on first use (the browser's downloads). Its factory hands the config
     * fetcher its preferences; other workers are built by WorkManager's own factory.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder()
        .setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                if (workerClassName == RemoteConfigFetcherWorker::class.java.name) {
                    RemoteConfigFetcherWorker(appPreferences, appContext, workerParameters)
                } else null
        })
        .build()

    /** The player a hidden-media list shows inline, if any. */
    var exoPlayer: ExoPlayer? = null

    override fun onCreate() {
        INSTANCE = this
        // The vault lives in the app's own storage, beside its database (see DatabaseModule).
        StoragePaths.INSTANCE.setBaseDir(filesDir)
        super.onCreate()
    }

    fun closeExoPlayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    companion object {
        @JvmStatic
        lateinit var INSTANCE: App
            private set

        @JvmStatic
        fun instance(): App = INSTANCE

        val applicationContext: Context
            get() = INSTANCE.applicationContext

        private var language = "en"

        @JvmStatic
        fun languageCode(): String = language

        @JvmStatic
        fun setLanguageCode(code: String) {
            language = code
        }

        /** Set from the purchase state; the billing stand-in answers unpaid. */
        @JvmStatic
        var isUserPaid = false

        @JvmStatic
        fun isPremium(): Boolean = isUserPaid

        /** The unlock ad shows once per process start. */
        @JvmStatic
        var shouldShowUnlockAd = true

        @JvmStatic
        var ignoreLock = false

        @JvmStatic
        var storedKey = ""

        private var emailSettingClosed = false

        @JvmStatic
        fun isEmailSettingClosed(): Boolean = emailSettingClosed

        @JvmStatic
        fun setEmailSettingClosed(closed: Boolean) {
            emailSettingClosed = closed
        }

        private var rateDialogShown = false

        @JvmStatic
        fun setRateDialogShown(shown: Boolean) {
            rateDialogShown = shown
        }
    }
}
