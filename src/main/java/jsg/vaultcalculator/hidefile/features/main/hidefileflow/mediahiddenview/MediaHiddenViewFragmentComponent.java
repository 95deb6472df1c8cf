/*
 * Injection entry point HiddenMediaViewerFragmentBase casts to, filling a VideoHiddenFragment's
 * dependencies on first attach.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.VideoHiddenFragment;

public interface MediaHiddenViewFragmentComponent {

    public void inject(VideoHiddenFragment hiddenViewFragment);

}
