/*
 * Base activity that ties a screen's view model to lifecycle-bound collectors for view-model
 * events, ad readiness and network changes, and adds or replaces fragments in a container the
 * subclass names. onCreate runs initScreen only on a fresh start and otherwise re-applies the
 * saved locales. It then starts the collectors and calls onConnected once. onPause and onResume
 * toggle the view model's screen-active flag. An event that arrives while that flag is false is
 * marked pending and replayed on the next resume. Each network emission schedules a check one
 * second later, which logs an off-to-on or on-to-off change against the view model's stored flag
 * and then updates that flag.
 */
package com.example.base

import android.app.LocaleManager
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.event.AdsManager
import app.network.isNetworkAvailable
import app.network.NetworkStateMonitor
import navigation.TransitionType
import navigation.applyTransition
import com.example.analytics.AnalyticsManager
import event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.ActivityUtils
import util.LanguagePrefs
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity<E : Event, VM : BaseViewModel2>(@LayoutRes contentLayoutId: Int) :
    AppCompatActivity(contentLayoutId), CoroutineScope {

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var networkConnectionManager: NetworkStateMonitor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * This is a getter, so the SupervisorJob declared below is already initialised when any launch
     * reads it, and one failing child does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineScope

    private val coroutineScope = SupervisorJob()

    abstract fun getViewModel(): VM

    open fun startCollectors() {
        val eventFlow = getViewModel().eventFlow
        // Collection runs from CREATED until the activity is destroyed. Events arriving while the
        // screen is inactive are not kept here; only the view model's pending flag is set.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                eventFlow.collect { event ->
                    if (getViewModel().isScreenActive()) {
                        @Suppress("UNCHECKED_CAST")
                        handleEvent(event as E)
                    } else {
                        getViewModel().setPending(true)
                    }
                }
            }
        }

        val adready = adsManager.readyFlow()
        // Collection runs only while the activity is STARTED, and onConnected is called on every
        // emission whatever its value.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adready.collect {
                    onConnected()
                }
            }
        }

        val networkFlow = networkConnectionManager.networkFlow

        // Collection runs only while RESUMED. Each emission starts its own delayed check in this
        // activity's scope, so quick successive emissions each produce one check.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                networkFlow.collect {
                    CoroutineScope(this@BaseActivity.coroutineContext).launch {
                        delay(1000)

                        ActivityUtils.checkIfActivityAlive(this@BaseActivity) {
                            // Now safe to access activity properties
                            val isConnected = isNetworkAvailable()

                            // Suppose the stored flag is false and the network is now available:
                            // this logs network_off_to_on and calls onConnected. If the stored
                            // flag is true and the network is gone, the second branch logs
                            // network_on_to_off. A repeated state logs nothing.
                            if (isConnected && !getViewModel().isNetworkOn()) {
                                analyticsManager.logEvent("network_off_to_on")
                                onConnected()
                            }

                            if (!isConnected && getViewModel().isNetworkOn()) {
                                analyticsManager.logEvent("network_on_to_off")
                            }
                            getViewModel().setNetworkOn(isConnected)
                        }
                    }

                    // Runs at once with the emitted status, before the delayed check above has
                    // updated the view model.
                    onNetworkChanged(it)
                }
            }
        }
    }

    open fun onNetworkChanged(status: Boolean) {}

    open fun onConnected() {}

    open fun handleEvent(event: E) {
        getViewModel().handleEvent(event)
    }

    /**
     * On a press outside the focused EditText's visible rectangle, focus is cleared and the
     * keyboard hidden. The event is still passed to super, so the tapped view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up the initial screen only on a fresh start; a restored
        // activity re-applies the saved locale instead
        if (savedInstanceState == null) {
            initScreen()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and above: Set locale via LocaleManager
            getSystemService(LocaleManager::class.java).applicationLocales =
                LocaleList.forLanguageTags(LanguagePrefs.savedLanguageTags(this))
        } else {
            // Below Android 13: Use AppCompat compatibility
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(LanguagePrefs.savedLanguageTags(this))
            )
        }
        // Runs on every creation, restored or fresh, so onConnected fires once here whatever the
        // network state.
        startCollectors()
        onConnected()
    }

    abstract fun initScreen()

    override fun onPause() {
        super.onPause()
        getViewModel().setScreenActive(false)
    }

    override fun onResume() {
        super.onResume()
        getViewModel().setScreenActive(true)

        // The flag is cleared before handling, so the replay happens once per resume. Only
        // currentEvent is replayed, however many events arrived while paused.
        if (getViewModel().isPending()) {
            getViewModel().setPending(false)
            @Suppress("UNCHECKED_CAST")
            handleEvent(getViewModel().currentEvent as E)
        }
    }

    fun addFragment(fragment: Fragment, options: TransitionType? = null) {
        val fm: FragmentManager = supportFragmentManager
        val containerId = getFragmentContainerId()

        // The class name is the tag, so each fragment class has at most one back-stack entry.
        val tag = fragment::class.java.name
        if (fm.findFragmentByTag(tag) != null) {
            // Pop the existing fragment with the same tag
            fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val transaction = fm.beginTransaction().apply {
            options?.let { applyTransition(it) }
            setReorderingAllowed(true)
            val existingFragment = fm.findFragmentByTag(tag)
            // The chosen fragment is added on top of whatever is in the container, and the
            // transaction goes onto the back stack under the same tag.
            add(containerId, existingFragment ?: fragment, tag)
            addToBackStack(tag)
        }
        transaction.commit()
    }

    fun replaceFragment(
        fragment: Fragment,
        options: TransitionType? = null
    ) {
        val fm = supportFragmentManager
        val containerId = getFragmentContainerId()
        val tag = fragment::class.java.name

        if (fm.findFragmentByTag(tag) != null) {
            fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val transaction = fm.beginTransaction()
        options?.let { transaction.applyTransition(it) }
        transaction.setReorderingAllowed(true)

        val existingFragment = fm.findFragmentByTag(tag)
        // Unlike addFragment, replace removes the fragments currently in the container before
        // adding this one. Back-stack handling and instance reuse are the same.
        transaction.replace(containerId, existingFragment ?: fragment, tag)

        transaction.addToBackStack(tag)
        transaction.commit()
    }

    @IdRes
    abstract fun getFragmentContainerId(): Int
}
