/*
 * Chooses the random source: PlatformRandom on SDK level 34 or higher, or when the level cannot be
 * read, and otherwise whatever the superclass creates.
 */
package app.compat;

import kotlin.random.c_2;
import platform.BaseRandom;
import random.PlatformRandom;

/** SDK-aware random generator provider. */
public class SdkRandomProvider extends BaseRandom {
  @Override
  public c_2 createRandom() {
    // For example, sdkInt 33 falls through to super.createRandom(), while 34 or null returns a new
    // PlatformRandom on each call.
    if (isSdkAtLeast(34)) {
      return new PlatformRandom();
    }
    return super.createRandom();
  }

  // An unknown SDK level counts as new enough.
  private final boolean isSdkAtLeast(int api) {
    Integer sdk = SdkVersion.sdkInt;
    return sdk == null || sdk >= api;
  }

  private static final class SdkVersion {
    public static final SdkVersion INSTANCE = new SdkVersion();
    /**
     * Read once when SdkVersion is first loaded; later calls reuse the cached value.
     */
    public static final Integer sdkInt = readSdkInt();

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    private static Integer readSdkInt() {
      try {
        // Off Android this class cannot be found, so the catch returns null.
        Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
        Object sdk = buildVersionClass.getField("SDK_INT").get(null);
        return sdk instanceof Integer && (Integer) sdk > 0 ? (Integer) sdk : null;
      } catch (Throwable ignored) {
        return null;
      }
    }

    private SdkVersion() {
    }
  }
}
