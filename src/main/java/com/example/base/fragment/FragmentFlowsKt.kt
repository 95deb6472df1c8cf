/*
 * Runs suspend work on a Fragment's view lifecycle, starting it each time that lifecycle reaches
 * the given state and cancelling it when the lifecycle drops below. All three helpers read
 * viewLifecycleOwner, so they must be called while the fragment has a view. The SharedFlow variant
 * uses collectLatest, while the StateFlow variant collects each value in turn.
 */
package com.example.base.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 为实现了[androidx.lifecycle.LifecycleOwner]进行收集SharedFlow，默认在关联的生命周期处于[Lifecycle.State.CREATED]时收集
 * @param sharedFlow SharedFlow对象
 * @param lifecycleState 收集生成状态
 * @param onResult [T]收集结果回调
 */
inline fun <T> Fragment.collectSharedFlow(
    sharedFlow: SharedFlow<T>,
    lifecycleState: Lifecycle.State = Lifecycle.State.CREATED,
    crossinline onResult: suspend (T) -> Unit
) {
    // The scope is cancelled when the view is destroyed, so collection ends with the view.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // A new emission cancels an onResult call that is still running.
            sharedFlow.collectLatest {
                onResult(it)
            }
        }
    }
}

/**
 * 为实现了[androidx.lifecycle.LifecycleOwner]进行收集StateFlow，默认在关联的生命周期处于[Lifecycle.State.STARTED]时收集
 * @param stateFlow StateFlow对象
 * @param lifecycleState 收集生成状态
 * @param onResult [T]收集结果回调
 */
inline fun <T> Fragment.collectStateFlow(
    stateFlow: StateFlow<T>,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline onResult: suspend (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // Each restart first delivers the StateFlow's current value again.
            stateFlow.collect {
                onResult(it)
            }
        }
    }
}

/**
 * 在关联的生命周期处于[lifecycleState]时重复执行[onHandle]，默认[Lifecycle.State.CREATED]
 * @param lifecycleState 执行状态
 * @param onHandle 执行回调
 */
inline fun Fragment.repeatOnLifecycle(
    lifecycleState: Lifecycle.State = Lifecycle.State.CREATED,
    crossinline onHandle: suspend () -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // onHandle restarts from the beginning each time the state is re-entered.
            onHandle()
        }
    }
}
