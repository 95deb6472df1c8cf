/*
 * Component hook that BaseLockDialog calls once to fill a ForgotPasswordDialog's fields.
 */
package app.garvania.hidefile.dialog;

public interface PasswordInjector {
    void inject(ForgotPasswordDialog dialog);
}
