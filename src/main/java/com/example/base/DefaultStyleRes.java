package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class DefaultStyleRes {
    public static final int PRIMARY = R.style.NativeTemplatePrimary;
    public static final int SECONDARY = R.style.NativeTemplateSecondary;

    private DefaultStyleRes() {
    }
}
