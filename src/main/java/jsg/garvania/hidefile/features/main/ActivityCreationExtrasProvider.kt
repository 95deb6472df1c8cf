/*
 * Supplies ViewModel creation extras on demand, taking them from the given producer when there is
 * one and otherwise from the activity's defaults.
 */
package jsg.garvania.hidefile.features.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * Only a null producer falls back, and the producer is called again on every invoke.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
