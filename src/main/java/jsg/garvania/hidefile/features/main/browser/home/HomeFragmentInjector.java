package jsg.garvania.hidefile.features.main.browser.home;

public interface HomeFragmentInjector {
  void injectFragment(WebHomeFragment webHomeFragment);
}
