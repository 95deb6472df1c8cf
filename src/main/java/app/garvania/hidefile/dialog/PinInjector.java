/*
 * Component hook that PinDialogBase calls once to fill a ConfirmDialog's fields.
 */
package app.garvania.hidefile.dialog;

public interface PinInjector {
    void inject(ConfirmDialog dialog);
}
