package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import dramevik.photovideolocker.hidephotovideo.R;
import java.io.File;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
  /** Every binding in the build inflates its layout, finds each view it binds, and lays it out in a window. */
  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    // The lock keypad reads the all-files access while inflating, which needs a device storage.
    org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
    File dir = new File(AcceptBinding.class.getResource("AcceptBinding.class").toURI()).getParentFile();
    android.app.Activity window = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
    int inflated = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class") && !name.matches(".*Binding\\d\\.class")) continue;
      Class<?> type = Class.forName("app.binding." + name.replace(".class", ""));
      Method inflate;
      try {
        inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      } catch (NoSuchMethodException bindOnly) {
        continue;
      }
      ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
      assertNotNull(name, binding.getRoot());
      window.setContentView(binding.getRoot());
      org.robolectric.shadows.ShadowLooper.idleMainLooper();
      inflated++;
    }
    assertTrue(inflated > 0);
  }
}
