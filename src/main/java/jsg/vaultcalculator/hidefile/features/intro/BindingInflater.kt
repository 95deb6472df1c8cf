/*
 * Inflates a new introduction screen binding from the activity's layout inflater on each call,
 * returning it typed only as a general ViewBinding.
 */
package jsg.vaultcalculator.hidefile.features.intro

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import app.binding.IntroductionBinding as ActivityIntroductionBinding

class BindingInflater(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {

    override fun invoke(): ViewBinding =
        ActivityIntroductionBinding.inflate(activity.layoutInflater)
}
