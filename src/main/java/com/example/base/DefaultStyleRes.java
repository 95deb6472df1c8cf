package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class DefaultStyleRes {
    public static final int PRIMARY = R.drawable.native_ad_background;
    public static final int SECONDARY = R.drawable.native_template_secondary;

    private DefaultStyleRes() {
    }
}
