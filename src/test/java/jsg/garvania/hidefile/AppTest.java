package jsg.garvania.hidefile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void appFromManifestBuildsOneGraphAndInjectsItself() {
    App app = (App) RuntimeEnvironment.getApplication();
    assertSame(app, App.instance());
    assertTrue(app.generatedComponent() instanceof AppComponents);
    assertSame(app.generatedComponent(), app.generatedComponent());
    assertNotNull(app.apiServices);
  }
}
