package injectors;

import jsg.garvania.hidefile.features.uninstall.ReasonUninstallActivity;

/**
 * The object from generatedComponent() is cast to this type to fill ReasonUninstallActivity's fields.
 */
public interface ReasonUninstallInjector {
   void injectActivity(ReasonUninstallActivity activity);
}
