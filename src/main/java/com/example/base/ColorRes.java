/*
 * Holds two color resource id constants, the second taken from the app's generated R class.
 */
package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class ColorRes {
    public static final int colorRes = 2131100598;
    public static final int BANNER_BACKGROUND = R.color.banner_background;

    private ColorRes() {
    }
}
