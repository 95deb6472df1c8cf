/*
 * Hilt component entry point that injects a ChangeLanguageActivity.
 */
package jsg.garvania.hidefile.features.changelanguage;

public interface ChangeLanguageInjector {
   void inject(ChangeLanguageActivity activity);
}
