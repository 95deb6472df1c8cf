package jsg.garvania.hidefile.features.managedata;

/**
 * inject() of Hilt_ManageDataActivity casts the activity component to this interface.
 */
public interface ManageDataActivityInjector {
  void inject(ManageDataActivity activity);
}
