package jsg.garvania.hidefile.features.main.subsription

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Prefers extras from the given producer, which runs again on every call.
 */
internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied producer takes precedence. Without one, the activity's default creation
        // extras are used. A producer that returns null is treated like no producer.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
