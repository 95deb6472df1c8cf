/*
 * Lets the component inject the fields of a ListFileInFolderFragment, as
 * ListFileInFolderHostFragment does.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderFragment;

public interface ListFileInFolderHostInjector {
  void inject(ListFileInFolderFragment fragment);
}
