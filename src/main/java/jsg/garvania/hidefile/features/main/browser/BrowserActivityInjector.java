package jsg.garvania.hidefile.features.main.browser;

public interface BrowserActivityInjector {
    /**
     * The activity's component is cast to this type and used to fill BrowserActivity's fields.
     */
    void inject(BrowserActivity browserActivity);
}
