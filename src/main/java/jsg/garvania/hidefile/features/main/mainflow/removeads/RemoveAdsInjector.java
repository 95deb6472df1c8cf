package jsg.garvania.hidefile.features.main.mainflow.removeads;

public interface RemoveAdsInjector {
    void inject(RemoveAdsFragment fragment);
}
