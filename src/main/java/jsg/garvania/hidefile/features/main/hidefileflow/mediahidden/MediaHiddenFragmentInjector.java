package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

public interface MediaHiddenFragmentInjector {
    void inject(BaseMediaHiddenFragment fragment);
}
