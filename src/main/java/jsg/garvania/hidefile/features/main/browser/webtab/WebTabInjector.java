package jsg.garvania.hidefile.features.main.browser.webtab;

public interface WebTabInjector {
   void inject(WebTabFragment fragment);
}
