/*
 * Declares the injection entry point that fills a HiddenFolderFragment's dependencies.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder;

public interface FolderFragmentInjector {
    void inject(HiddenFolderFragment fragment);
}
