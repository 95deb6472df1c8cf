/*
 * Component hook that SelectFolderSheetBase calls once, through its own generatedComponent, to
 * fill a RateAppDialog.
 */
package app.garvania.hidefile.dialog;

public interface SelectFolderInjector {
    void inject(RateAppDialog dialog);
}
