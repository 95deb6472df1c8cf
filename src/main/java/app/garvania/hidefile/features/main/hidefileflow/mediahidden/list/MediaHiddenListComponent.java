/*
 * Declares member injection for MediaHiddenListFragment; HideFileListFragment calls it once on
 * attach.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list;

public interface MediaHiddenListComponent {

    public void inject(MediaHiddenListFragment photoHiddenListFragment);

}
