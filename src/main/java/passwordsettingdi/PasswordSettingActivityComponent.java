package passwordsettingdi;

import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingActivity;

/** Hilt_PasswordSettingActivity casts its generated component to this type to inject the activity. */
public interface PasswordSettingActivityComponent {
   void inject(PasswordSettingActivity activity);
}
