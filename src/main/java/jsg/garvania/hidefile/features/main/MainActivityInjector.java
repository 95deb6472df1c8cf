package jsg.garvania.hidefile.features.main;

/**
 * inject() of Hilt_MainActivity casts the activity component to this interface.
 */
public interface MainActivityInjector {
  void inject(MainActivity activity);
}
