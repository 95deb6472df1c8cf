/*
 * Lets the component inject the fields of a BaseListFileInFolderFragment.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

public interface ListFileInFolderInjector {
  void inject(BaseListFileInFolderFragment fragment);
}
