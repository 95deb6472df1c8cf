/*
 * Supplies CreationExtras for building a view model: the producer's result when a producer is
 * given and returns non-null, otherwise the activity's default extras.
 */
package jsg.garvania.hidefile.features.lock

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        return if (factoryPromise != null) factoryPromise
        else activity.defaultViewModelCreationExtras
    }
}
