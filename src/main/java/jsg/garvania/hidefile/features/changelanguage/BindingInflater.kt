/*
 * Builds the change-language view binding from an activity's layout inflater, as a function object
 * that a lazy delegate can call once.
 */
package jsg.garvania.hidefile.features.changelanguage

import androidx.appcompat.app.AppCompatActivity
import app.binding.ChangeLanguageBinding

class BindingInflater(private val activity: AppCompatActivity) : () -> ChangeLanguageBinding {

    override fun invoke(): ChangeLanguageBinding {
        val layoutInflater = activity.layoutInflater
        return ChangeLanguageBinding.inflate(layoutInflater)
    }
}
