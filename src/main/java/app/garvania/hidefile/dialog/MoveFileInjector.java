/*
 * Component hook that MoveFileSheetBase calls once, through its own generatedComponent, to fill a
 * DownloadDialog.
 */
package app.garvania.hidefile.dialog;

public interface MoveFileInjector {
    void inject(DownloadDialog dialog);
}
