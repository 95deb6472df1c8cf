package entrypoint;

import jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostFragment;

/**
 * inject() of MainHostFragment's Hilt base casts the component to this interface.
 */
public interface MainHostInjector {
  void inject(MainHostFragment fragment);
}
