/*
 * Component hook that ThemeDialogBase calls once to fill a PasswordSuccessDialog's fields.
 */
package app.garvania.hidefile.dialog;

public interface ThemeInjector {
    void inject(PasswordSuccessDialog dialog);
}
