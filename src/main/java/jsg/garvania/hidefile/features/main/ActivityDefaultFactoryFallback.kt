/*
 * Returns the activity's default ViewModel factory whenever it is invoked.
 */
package jsg.garvania.hidefile.features.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityDefaultFactoryFallback(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * The factory is read at call time, not when this object is built.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
