/*
 * Component hook that BaseWarningDialog calls once to fill a PasswordWrongFingerprintDialog's
 * fields.
 */
package app.garvania.hidefile.dialog;

public interface BackupInjector {
    void inject(PasswordWrongFingerprintDialog dialog);
}
