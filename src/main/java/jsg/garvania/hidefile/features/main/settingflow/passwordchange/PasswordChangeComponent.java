/*
 * Declares the inject method used by HiltPasswordChangeFragment to fill a PasswordChangeFragment.
 */
package jsg.garvania.hidefile.features.main.settingflow.passwordchange;

import jsg.vaultcalculator.hidefile.features.main.settingflow.passwordchange.PasswordChangeFragment;
public interface PasswordChangeComponent {

    void inject(PasswordChangeFragment passwordChangeFragment);
}
