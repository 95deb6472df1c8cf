/*
 * Returns the activity's ViewModelStore when invoked, so any ViewModel kept there lives as long as
 * the activity.
 */
package jsg.garvania.hidefile.features.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreFallback(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
