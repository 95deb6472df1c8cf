/*
 * Hosts a stack of child screens in containerId and ties them to a BaseViewModel2. Events from
 * viewModel.eventFlow reach dispatchEvent only while the screen is active; otherwise a pending
 * flag is set, and onResume dispatches viewModel.currentEvent once in their place. onAttached runs
 * whenever the ads state emits and again when the network returns after being lost. Back presses
 * pop the child stack or fall through to the root handler, and coroutines launched here run on the
 * main dispatcher under the job field.
 */
package com.example.base.fragment

import ads.event.AdsManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.network.isNetworkAvailable
import app.network.NetworkStateMonitor
import com.example.base.BaseViewModel2
import navigation.TransitionType
import common.WindowUtils
import navigation.applyTransition
import event.Event
import app.viewutil.checkIfFragmentAttached
import app.viewutil.shouldBlockBackPress
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseFragment2(layoutId: Int) : Fragment(layoutId), CoroutineScope {

    /**
     * Parent of every coroutine launched through this scope; it is combined with Dispatchers.Main
     * in coroutineContext.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    abstract val containerId: Int

    @Inject
    lateinit var networkConnectionManager: NetworkStateMonitor

    @Inject
    lateinit var adsManager: AdsManager

    abstract val viewModel: BaseViewModel2

    /**
     * Starts true, so a first network check that finds a connection does not call onAttached; only
     * a change from disconnected to connected does.
     */
    private var wasAttached = true

    abstract fun setupContent()
    open fun onAttached() {}

    /**
     * Enabled from creation, so while the view exists every back press reaching this callback goes
     * to handleBackPress.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.setScreenActive(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setScreenActive(true)
        // Only one pending flag is kept, so however many events arrived while paused, only
        // currentEvent is dispatched here, once.
        if (viewModel.isPending()) {
            viewModel.setPending(false)
            dispatchEvent(viewModel.currentEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // After a restore the child fragment manager brings back its own screens, so setupContent
        // builds them only on a fresh start.
        if (savedInstanceState == null) setupContent()
        observeState()
    }

    open fun observeState() {
        collectSharedFlow(viewModel.eventFlow) { event ->
            if (viewModel.isScreenActive()) {
                dispatchEvent(event)
            } else {
                viewModel.setPending(true)
            }
        }
        collectStateFlow(adsManager.adsStateFlow, Lifecycle.State.STARTED) {
            onAttached()
        }
        collectStateFlow(networkConnectionManager.networkFlow, Lifecycle.State.RESUMED) {
            // Waits one second, then reads connectivity from the activity rather than from the
            // emitted value. Example: connected, lost, regained gives one onAttached call, on the
            // regain.
            CoroutineScope(this@BaseFragment2.coroutineContext).launch {
                delay(1000L)
                checkIfFragmentAttached {
                    val isConnected = requireActivity().isNetworkAvailable()
                    if (isConnected && !wasAttached) {
                        onAttached()
                    }
                    wasAttached = isConnected
                }
            }
        }
    }

    open fun handleBackPress() {
        if (requireActivity().shouldBlockBackPress()) return
        if (requireActivity().isFinishing || requireActivity().isDestroyed || parentFragmentManager.isStateSaved) return
        // A count of 1 is not popped, so the last child screen stays in place and the root handler
        // decides instead.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            WindowUtils.handleRootBackPress(requireActivity())
        }
    }

    open fun dispatchEvent(event: Event) {
        viewModel.handleEvent(event)
    }

    fun replaceFragment(fragment: Fragment, transition: TransitionType? = null) {
        // The tag is the class name, so an existing screen of the same class is popped, with
        // everything above it, before the new one is pushed.
        val tag = fragment::class.java.name
        if (
            childFragmentManager.findFragmentByTag(tag) != null) {
            childFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        }
        childFragmentManager.beginTransaction().apply {
            transition?.let { applyTransition(it) }
            setReorderingAllowed(true)
            // popBackStack only enqueues the pop, so this lookup can still return the earlier
            // instance with the same tag and reuse it in place of the passed fragment.
            replace(
                containerId,
                childFragmentManager.findFragmentByTag(tag) ?: fragment,
                tag
            )
            addToBackStack(tag)
        }.commit()
    }

    fun addFragment(fragment: Fragment, transition: TransitionType? = null) {
        val tag = fragment::class.java.name
        if (childFragmentManager.findFragmentByTag(tag) != null) {
            childFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        childFragmentManager.beginTransaction()
            .apply {
                transition?.let { applyTransition(it) }
                setReorderingAllowed(true)
                // Unlike replaceFragment, add leaves the views of the screens below in the
                // container.
                add(
                    containerId,
                    childFragmentManager.findFragmentByTag(tag) ?: fragment,
                    tag
                )
                addToBackStack(tag)
            }.commit()
    }

    // Screens open the next screen on the host's stack under these names too.
    fun pushFragment(fragment: Fragment, transition: TransitionType? = null) = addFragment(fragment, transition)

    /**
     * Same as pushFragment: both only forward to addFragment.
     */
    fun showFragment(fragment: Fragment, transition: TransitionType? = null) = addFragment(fragment, transition)
}
