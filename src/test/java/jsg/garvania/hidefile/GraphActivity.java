package jsg.garvania.hidefile;

import androidx.activity.ComponentActivity;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/** A plain activity that hands out the app graph's activity component, as Hilt's activity bases do. */
public class GraphActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  private Object component;

  @Override
  public Object generatedComponent() {
    if (component == null) {
      AppComponents app = (AppComponents) ((App) getApplication()).generatedComponent();
      ActivityRetainedComponent retained = (ActivityRetainedComponent) app.retainedComponentBuilder()
          .savedStateHandleHolder(new SavedStateHandleHolder(null)).build();
      component = retained.activityComponentBuilder().activity(this).build();
    }
    return component;
  }
}
