/*
 * Injection entry point BaseHiddenFileFragment uses to fill a PhotoHiddenViewFragment's
 * dependencies on attach.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.PhotoHiddenViewFragment;

public interface MediaHiddenViewComponent {

    public void inject(PhotoHiddenViewFragment hiddenViewFragment);

}
