/*
 * Lets the component inject the fields of a ListFileInFolderListFragment, called from
 * ListFileInFolderListHostFragment.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderListFragment;

public interface ListFileInFolderListInjector {
  void inject(ListFileInFolderListFragment fragment);
}
