/*
 * A function object that inflates the splash view binding from the activity's layout inflater,
 * giving a new binding on each call.
 */
package jsg.vaultcalculator.hidefile.features.splash

import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivitySplashBinding

class BindingInitializer(private val activity: AppCompatActivity) :
    () -> ActivitySplashBinding {
    override fun invoke(): ActivitySplashBinding = ActivitySplashBinding.inflate(activity.layoutInflater)
}
