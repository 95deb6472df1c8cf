/*
 * Supplies a shared base for screens that inflate a layout, expose a view binding and hand back
 * presses to a view model. onViewCreated runs a fixed sequence: log the screen view, register back
 * handling, call the subclass setup hooks, start flow collection, then pad the root above the
 * navigation bar. Coroutines launched here run on the main thread under one Job. That Job's
 * children are cancelled when the view is destroyed, so new work can start when a new view is
 * created. Back presses and regained connectivity are routed to overridable hooks.
 */
package com.example.base.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import executors.AppExecutors
import ui.navigationBarHeight
import com.bumptech.glide.Glide
import com.example.analytics.AnalyticsManager
import com.example.base.BaseViewModel2
import ads.event.AdsManager
import app.network.isNetworkAvailable
import app.network.NetworkStateMonitor
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository
import androidx.viewbinding.ViewBinding
import app.viewutil.checkIfFragmentAttached
import app.viewutil.hasNavigationBar

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId), CoroutineScope {
    abstract val binding: ViewBinding
    abstract val presenter: BaseViewModel2
    @Inject lateinit var appExecutors: AppExecutors
    @Inject lateinit var adsManager: AdsManager
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject lateinit var networkConnectionManager: NetworkStateMonitor

    /**
     * Parent of every coroutine started through this scope; only its children are ever cancelled,
     * so the Job itself stays usable across view recreations.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    abstract fun setUpViews()

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * Last observed connectivity; starting at true means onNetworkConnected fires only on a
     * false-to-true change, not on the first check after the view appears.
     */
    private var connected = true

    open val screenType: Screen = Screen.None
    open fun isBackPressEnabled() = true
    open fun isBottomPaddingEnabled() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (screenType != Screen.None) {
            analyticsManager.logScreenView(screenType.label)
        }
        if (isBackPressEnabled()) {
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and is not registered twice on view recreation.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        }
        setUpViews()
        setUpListeners()
        onViewReady()
        observeFlows()
        applyBottomPadding()
    }

    open fun onViewReady() {}
    open fun setUpListeners() {}
    open fun onNetworkConnected(){}

    open fun observeFlows(){
        collectStateFlow(adsManager.adsStateFlow(), Lifecycle.State.STARTED) {
            onNetworkConnected()
        }

        collectStateFlow(networkConnectionManager.networkFlow, Lifecycle.State.RESUMED) {
            // Launched in the fragment's own context, so this delayed check is a child of job and
            // is cancelled by onDestroyView if the view goes away within the one-second wait.
            CoroutineScope(this@BaseFragment.coroutineContext).launch {
                // Give the connection a moment to settle before checking it
                delay(1000)
                checkIfFragmentAttached {
                    val connectedNow = requireActivity().isNetworkAvailable()
                    // Example: a check while offline sets connected to false; a later check while
                    // online sees true with connected false and calls onNetworkConnected once,
                    // then stores true.
                    if (connectedNow && !connected) {
                        onNetworkConnected()
                    }
                    connected = connectedNow
                }
            }
        }
    }

    open fun getRootView(): View {
        return binding.root
    }

    open fun applyBottomPadding() {
        if (!isBottomPaddingEnabled()) return
        val root = getRootView()
        val paddingValue =
            if (isBottomPaddingEnabled() && hasNavigationBar(requireContext())) {
                navigationBarHeight(this)
            } else {
                0
            }
        // Replaces all padding: left, top and right become 0, and bottom is the navigation bar
        // height or 0.
        root.setPadding(0, 0, 0, paddingValue)
    }

    override fun onStart() {
        super.onStart()
        Log.i("Fragment", "$screenType onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.i("Fragment", "$screenType onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.i("Fragment", "$screenType onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.i("Fragment", "$screenType onStop")
    }

    override fun onDestroyView() {
        Log.i("Fragment", "$screenType onDestroyView")
        this.coroutineContext.cancelChildren()
        try {
            // Any exception from Glide here is ignored so teardown still reaches
            // super.onDestroyView.
            Glide.with(this).onDestroy()
        } catch (ignored: Exception) {
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("Fragment", "$screenType onDestroy")
    }

    open fun handleBackPressed() {
        // Default back handling goes to the presenter; subclasses override this to intercept the
        // press.
        presenter.onBack()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Glide.with(this).onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    companion object
}
