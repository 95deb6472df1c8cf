/*
 * Component hook that FolderDialogBase calls once to fill a StoragePermissionDialog's fields.
 */
package app.garvania.hidefile.dialog;

public interface FragmentInjector {
    void inject(StoragePermissionDialog dialog);
}
