/*
 * Builds a new SubscriptionV2Binding on each call by inflating it with the activity's layout
 * inflater and no parent view.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import androidx.appcompat.app.AppCompatActivity
import databinding.SubscriptionV2Binding

class ViewBindingFactory(
    private val activity: AppCompatActivity
) : () -> SubscriptionV2Binding {
    override fun invoke(): SubscriptionV2Binding {
        return SubscriptionV2Binding.inflate(activity.layoutInflater)
    }
}
