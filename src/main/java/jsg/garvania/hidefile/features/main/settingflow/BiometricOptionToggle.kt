/*
 * Stores the biometric preference from an option code: 0 or 1 store false, 2 stores true, and any
 * other code leaves it unchanged.
 */
package jsg.garvania.hidefile.features.main.settingflow

private class BiometricOptionToggle(
    private val fragment: SettingFragment,
) : (Int) -> Unit {
    override fun invoke(option: Int) = applyOption(option)

    private fun applyOption(option: Int) {
        when (option) {
            0, 1 ->
                fragment.appPreferences.biometricEnabled = false

            2 ->
                fragment.appPreferences.biometricEnabled = true
        }
    }
}
