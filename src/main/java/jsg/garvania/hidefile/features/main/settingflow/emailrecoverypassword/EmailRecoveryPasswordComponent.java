/*
 * Declares the inject method that HiltEmailRecoveryPasswordFragment calls after casting its
 * generated component to this type.
 */
package jsg.garvania.hidefile.features.main.settingflow.emailrecoverypassword;

import jsg.vaultcalculator.hidefile.features.main.settingflow.emailrecoverypassword.EmailRecoveryPasswordFragment;
public interface EmailRecoveryPasswordComponent {

    void inject(EmailRecoveryPasswordFragment emailRecoveryPasswordFragment);
}
