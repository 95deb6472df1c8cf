/*
 * Decides whether to show the lock screen each time the process comes back to the foreground.
 * Activity callbacks record the most recently started activity, and they set restored whenever an
 * activity is created from saved state. On process ON_START, those values and AdMobManager.enabled
 * decide whether LockActivity is launched. Then restored is cleared and the ad flag is turned back
 * on. The init block casts the injected Context to Application, so it must be the application
 * context.
 */
package jsg.garvania.hidefile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.viewutil.logDebug
import com.example.ads.admob.AdMobManager
import javax.inject.Inject
import javax.inject.Singleton
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageActivity
import jsg.garvania.hidefile.features.lock.LockActivity
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.main.browser.BrowserActivity
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddActivity

@Singleton
class LockAppLifecycle @Inject constructor(private val context: Context) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null
    /**
     * Set by skipNextLock or by any activity recreated with a bundle. While true, it suppresses
     * the lock once for every screen except NoteAddActivity.
     */
    var restored = false

    /** Skips the lock on the next return to the foreground. */
    fun skipNextLock(skip: Boolean) {
        restored = skip
    }

    fun setSkipLock(skip: Boolean) = skipNextLock(skip)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // NoteAddActivity always locks. MainActivity, BrowserActivity and ChangeLanguageActivity
        // lock only when restored is false and ads are enabled, and ChangeLanguageActivity locks
        // only when it was not opened from the splash screen.
        val needLockActivity = (currentActivity is NoteAddActivity)
                || (!restored && AdMobManager.enabled
                && (currentActivity is MainActivity
                || (currentActivity is ChangeLanguageActivity
                    && !(currentActivity as ChangeLanguageActivity).isOpenedFromSplash()
                    )
                || currentActivity is BrowserActivity))

        if (needLockActivity) {
            // The non-null assertion holds here because each branch above passed an is-check on
            // currentActivity.
            LockActivity.startFromMain(currentActivity!!)
        }

        // Resetting restored limits a skip to a single foreground return.
        if (restored) restored = false

        if (!AdMobManager.enabled) {
            AdMobManager.enabled = true
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        bundle?.also {
            restored = true
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        "CHECK LIFECYCLE: ONSTART: ${activity::class.java.simpleName}".logDebug()
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        "CHECK LIFECYCLE: ONSTOP ${activity::class.java.simpleName}".logDebug()
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    init {
        (context as Application).registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
