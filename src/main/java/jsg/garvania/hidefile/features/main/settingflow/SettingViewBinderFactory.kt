/*
 * Singleton function that binds an inflated settings view by passing it to SettingsBinding.bind.
 */
package jsg.garvania.hidefile.features.main.settingflow

import android.view.View
import app.binding.SettingsBinding as FragmentSettingBinding

private object SettingViewBinderFactory : (View) -> FragmentSettingBinding {
    override fun invoke(p1: View): FragmentSettingBinding = FragmentSettingBinding.bind(p1)
}
