/*
 * Hilt component entry point that injects a GuidelineGrantPermissionActivity.
 */
package jsg.garvania.hidefile.features.base;

public interface GuidelineInjector {
   void inject(GuidelineGrantPermissionActivity activity);
}
