/*
 * Supplies view model creation extras, using the producer's result when a producer was given and
 * the activity's default extras when it is null.
 */
package jsg.vaultcalculator.hidefile.features.intro

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
