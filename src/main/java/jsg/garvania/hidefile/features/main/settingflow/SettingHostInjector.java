package jsg.garvania.hidefile.features.main.settingflow;

/**
 * Lets the fragment component inject a SettingHostFragment in a single call.
 */
public interface SettingHostInjector {
  void inject(SettingHostFragment fragment);
}
