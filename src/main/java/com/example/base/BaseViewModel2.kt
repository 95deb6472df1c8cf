/*
 * Keeps a view model's UI flags (enabled, busy, pending, screen active, network on) and broadcasts
 * events to collectors of eventFlow. Each dispatch runs in its own viewModelScope coroutine, which
 * records the event in currentEvent and then emits it. The current screen is persisted in the
 * SavedStateHandle so that init can restore it when the process is recreated. sendEvent and
 * onEvent both forward to dispatchEvent.
 */
package com.example.base

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.example.base.fragment.Screen
import event.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel2(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application
) : AndroidViewModel(application) {
    /**
     * Only logs the exception and does not rethrow it. It has an effect only in coroutines whose
     * context includes it.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("DEBUG_LOG", "COROUTINE EXCEPTION: $exception")
    }
    val appContext: Context by lazy { application.applicationContext }

    /**
     * Has no replay and no buffer. An emit suspends until every current collector takes the event,
     * and an event emitted while nothing collects is not kept for a later collector.
     */
    private val eventChannel = MutableSharedFlow<Event>()
    val eventFlow: SharedFlow<Event> = eventChannel.asSharedFlow()

    /**
     * Reading this before the first dispatch throws UninitializedPropertyAccessException.
     */
    lateinit var currentEvent : Event

    private var enabled = true
    private var currentScreen: Screen = Screen.Home
    private var busy = false
    private var pending = false
    private var screenActive = false
    private var networkOn = true

    /**
     * Going through setCurrentScreen writes the restored or default screen back into the handle,
     * so the key is stored from construction on.
     */
    init {
        // get screen from save state handle or set default state
        setCurrentScreen(savedStateHandle.get(KEY_CURRENT_SCREEN) ?: currentScreen)
    }

    fun dispatchEvent(event: Event) {
        // Each dispatch launches its own coroutine, so emission stops once the view model is
        // cleared and its scope cancelled.
        viewModelScope.launch {
            currentEvent = event
            eventChannel.emit(event)
        }
    }

    // The same as dispatchEvent, under the name half of the view models call.
    fun sendEvent(event: Event) = dispatchEvent(event)

    fun onEvent(event: Event) = dispatchEvent(event)

    open fun loadData() {}

    /** Called by the screen for each event it handles. */
    open fun handleEvent(event: Event) {}

    open fun onBack() {}

    fun setScreenActive(active: Boolean) {
        screenActive = active
    }

    fun isScreenActive(): Boolean {
        return screenActive
    }

    fun setNetworkOn(networkOn: Boolean) {
        this.networkOn = networkOn
    }

    fun isNetworkOn(): Boolean {
        return networkOn
    }

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun isPending(): Boolean {
        return pending
    }

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun isBusy(): Boolean {
        return busy
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Every change is mirrored into the handle under KEY_CURRENT_SCREEN, which init reads back.
     */
    fun setCurrentScreen(value: Screen) {
        currentScreen = value
        savedStateHandle[KEY_CURRENT_SCREEN] = currentScreen
    }

    companion object {
        private const val KEY_CURRENT_SCREEN = "KEY_CURRENT_SCREEN"
    }
}
