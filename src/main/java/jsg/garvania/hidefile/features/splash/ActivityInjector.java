/*
 * Callback that lets the generated component inject a SplashActivity's dependencies.
 */
package jsg.garvania.hidefile.features.splash;

public interface ActivityInjector {
   void injectActivity(SplashActivity activity);
}
