package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class DimenRes {
    public static final int PADDING = R.dimen.banner_padding;
    public static final int MIN_HEIGHT = R.dimen.banner_min_height;
    public static final int STROKE_WIDTH = R.dimen.stroke_width;
    public static final int strokeWidth = R.dimen.stroke_width;
    public static final int stroke_width = R.dimen.stroke_width;
    public static final int ICON_RADIUS = R.dimen.icon_corner_radius;
    public static final int iconCornerRadius = R.dimen.icon_corner_radius;
    public static final int corner_radius = R.dimen.corner_radius;
    public static final int cornerRadius = R.dimen.corner_radius;
    public static final int iconSize = R.dimen.icon_size;
    public static final int image_size = R.dimen.image_size;

    private DimenRes() {
    }
}
