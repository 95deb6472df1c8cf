/*
 * Component hook that SettingsDialogBase calls once to fill a MigrationProgressDialog's fields.
 */
package app.garvania.hidefile.dialog;

public interface SettingsInjector {
    void inject(MigrationProgressDialog dialog);
}
