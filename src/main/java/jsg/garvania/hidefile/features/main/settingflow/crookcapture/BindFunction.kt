/*
 * Wraps PhotoToolbarBinding.bind as a function object, passable wherever a View-to-binding
 * function is expected.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture

import android.view.View
import app.binding.PhotoToolbarBinding

internal object BindFunction : (View) -> PhotoToolbarBinding {
    override fun invoke(p1: View): PhotoToolbarBinding {
        return PhotoToolbarBinding.bind(p1)
    }
}
