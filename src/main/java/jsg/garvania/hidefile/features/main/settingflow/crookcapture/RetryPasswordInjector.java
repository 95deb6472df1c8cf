/*
 * Component hook that HiltDialogBase uses to inject a RetryPasswordDialog's fields on attach.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

public interface RetryPasswordInjector {
  public void inject(RetryPasswordDialog dialog);

}
