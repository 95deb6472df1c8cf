package jsg.garvania.hidefile.features.main.subsription

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Prefers extras from the given producer, which runs again on every call.
 */
private class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            // A producer that returns null is treated like no producer.
            if (extras != null) {
                return extras
            }
        }
        // Falls back to the activity's extras when no producer is given or it yields none
        return this.activity.getDefaultViewModelCreationExtras()
    }
}
