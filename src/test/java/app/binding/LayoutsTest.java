package app.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import dramevik.photovideolocker.hidephotovideo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
  @Test
  public void appResourcesLoad() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("Vault", app.getString(R.string.app_name));
  }
}
