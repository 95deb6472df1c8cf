/*
 * Interface the component is cast to so that BaseScreenFragment can inject a HomeFragment.
 */
package jsg.garvania.hidefile.features.main.mainflow.home;

public interface HomeInjector {
  void inject(HomeFragment unsafeCastToGenerated);
}
