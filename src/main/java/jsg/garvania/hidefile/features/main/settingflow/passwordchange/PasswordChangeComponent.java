package jsg.garvania.hidefile.features.main.settingflow.passwordchange;

public interface PasswordChangeComponent {

    void inject(PasswordChangeFragment passwordChangeFragment);
}
