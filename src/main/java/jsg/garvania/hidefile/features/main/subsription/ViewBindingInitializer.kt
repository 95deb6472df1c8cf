/*
 * Inflates a new subscription screen binding from the activity's layout inflater on each call,
 * typed only as ViewBinding.
 */
package jsg.garvania.hidefile.features.main.subsription

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ActivitySubscriptionBinding as SubscriptionBindingFactory

internal class ViewBindingInitializer(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return SubscriptionBindingFactory.inflate(activity.layoutInflater)
    }
}
