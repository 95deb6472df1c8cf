/*
 * Entry point through which Hilt fills OtherFileFragment's injected fields.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden;

public interface OtherFileFragmentInjector {
  void inject(OtherFileFragment fragment);
}
