/*
 * Declares a single-method contract for supplying dependencies to a file-add fragment.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileadd.filterbydate.BaseFileAddFragment;

public interface FilterByDateInjector {
    void inject(BaseFileAddFragment fragment);
}
