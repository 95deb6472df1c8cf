/*
 * Component entry point that BaseHistoryFragment.inject uses on WebHistoryFragment.
 */
package jsg.garvania.hidefile.features.main.browser.history;

public interface HistoryFragmentInjector {
  void injectFragment(WebHistoryFragment historyFragment);
}
