package appentry;

import jsg.garvania.hidefile.App;

/** The application component is cast to this type to fill {@link App}'s fields. */
public interface AppInjector {
  void injectApp(App app);
}
