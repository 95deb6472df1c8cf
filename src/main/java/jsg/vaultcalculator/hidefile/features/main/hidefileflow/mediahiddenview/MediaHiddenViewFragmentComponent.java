package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

public interface MediaHiddenViewFragmentComponent {

    /**
     * Called once per fragment instance, from inject() in HiddenMediaViewerFragmentBase.
     */
    public void inject(VideoHiddenFragment hiddenViewFragment);

}
