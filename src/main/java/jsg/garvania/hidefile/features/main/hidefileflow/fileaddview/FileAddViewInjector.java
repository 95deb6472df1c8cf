/*
 * Lets the component inject the fields of a FileAddViewFragment;
 * FileAddViewHiltFragment.injectOnce calls it.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileaddview;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileaddview.FileAddViewFragment;

public interface FileAddViewInjector {
  void inject(FileAddViewFragment fragment);
}
