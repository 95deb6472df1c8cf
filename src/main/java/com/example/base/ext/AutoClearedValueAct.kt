package com.example.base.ext

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A lazy property that gets cleaned up when the activity is destroyed.
 *
 * Accessing this variable in a destroyed activity will throw an IllegalStateException.
 */
class AutoClearedValueAct<T : Any>(
    private val activity: FragmentActivity
) : ReadWriteProperty<FragmentActivity, T> {
    private var _value: T? = null

    init {
        // The observer is added at construction, so the value is tied to this activity's lifecycle
        // from the start.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Drops the reference on destroy so the value does not outlive the activity.
                this@AutoClearedValueAct._value = null
            }
        })
    }

    /**
     * Throws both before the first set and after destroy.
     */
    override fun getValue(thisRef: FragmentActivity, property: KProperty<*>): T = _value ?: throw IllegalStateException(
        "should never call auto-cleared-value get when it might not be available"
    )

    override fun setValue(thisRef: FragmentActivity, property: KProperty<*>, value: T) {
        this._value = value
    }
}
