/*
 * ViewModel with an empty injectable constructor and no state or behavior.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.passwordchange

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PasswordChangeViewModel @Inject constructor() : ViewModel()
