package jsg.garvania.hidefile.features.main.settingflow;

/**
 * Lets the fragment component inject a SettingFragment in a single call.
 */
public interface SettingFragmentInjector {
  void inject(SettingFragment fragment);
}
