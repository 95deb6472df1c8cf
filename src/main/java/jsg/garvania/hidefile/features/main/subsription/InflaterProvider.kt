/*
 * Wraps binding inflation as a no-argument function returning the subscription layout's binding.
 */
package jsg.garvania.hidefile.features.main.subsription

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import databinding.ActivitySubscriptionHesitantBinding

private class InflaterProvider(
    private val activity: AppCompatActivity
) : Function0<ViewBinding> {
    /**
     * Each call inflates a new binding from the activity's inflater; nothing is cached.
     */
    override fun invoke(): ViewBinding = ActivitySubscriptionHesitantBinding.inflate(activity.getLayoutInflater())
}
