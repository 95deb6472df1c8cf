/*
 * Callback FolderAdapter fires with the tapped folder's id, before it updates the selection.
 */
package app.garvania.hidefile.dialog;

public interface FolderSelectListener {

    void onFolderSelected(int albumId);
}
