package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class StyleableRes {
    public static final int[] CONTAINER_ATTRS = R.styleable.BannerNativeContainerLayout;
    public static final int BACKGROUND_COLOR = R.styleable.BannerNativeContainerLayout_backgroundColor;
    public static final int[] TEMPLATE_ATTRS = R.styleable.NativeTemplateView;
    public static final int PRIMARY_STYLE = R.styleable.NativeTemplateView_primaryStyle;
    public static final int SECONDARY_STYLE = R.styleable.NativeTemplateView_secondaryStyle;

    private StyleableRes() {
    }
}
