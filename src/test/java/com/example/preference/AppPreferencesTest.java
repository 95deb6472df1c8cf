package com.example.preference;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
  @Test
  public void pinAndLanguageSurviveANewInstance() {
    Context context = RuntimeEnvironment.getApplication();
    Locale before = Locale.getDefault();
    Locale.setDefault(Locale.GERMAN);
    try {
    AppPreferences first = new AppPreferences(context);
    first.setPassword("1234");
    assertEquals("de", first.getDeviceLanguageCode2());

    // The app switches its own locale; the stored device language must not follow.
    Locale.setDefault(Locale.FRENCH);
    AppPreferences second = new AppPreferences(context);
    assertEquals("1234", second.getPassword2());
    assertEquals("1234", second.getUserPassword());
    assertEquals("de", second.getDeviceLanguageCode2());
    assertEquals("de", second.getStoredKey());
    } finally {
      Locale.setDefault(before);
    }
  }
}
