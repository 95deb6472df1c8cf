package injectors;

import jsg.garvania.hidefile.features.uninstall.UninstallActivity;

/**
 * The object from generatedComponent() is cast to this type to fill UninstallActivity's fields.
 */
public interface UninstallInjector {
   void injectActivity(UninstallActivity activity);
}
