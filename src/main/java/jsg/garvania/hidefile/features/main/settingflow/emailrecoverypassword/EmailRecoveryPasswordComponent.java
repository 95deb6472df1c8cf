package jsg.garvania.hidefile.features.main.settingflow.emailrecoverypassword;

public interface EmailRecoveryPasswordComponent {

    void inject(EmailRecoveryPasswordFragment emailRecoveryPasswordFragment);
}
