package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class AnimationRes {
    public static final int ANIM_BANNER = R.raw.anim_banner;
    public static final int ANIM_MEDIUM = R.raw.anim_medium;
    public static final int ANIM_MEDIUM_CTA_RIGHT = R.raw.anim_medium_cta_right;
    public static final int ANIM_MEDIUM_CTA_RIGHT_TOP = R.raw.anim_medium_cta_right_top;
    public static final int ANIM_MEDIUM_CTA_TOP = R.raw.anim_medium_cta_top;
    public static final int ANIM_SMALL = R.raw.anim_small;
    public static final int ANIM_SMALL_CTA_RIGHT = R.raw.anim_small_cta_right;
    public static final int ANIM_SMALL_CTA_TOP = R.raw.anim_small_cta_top;

    private AnimationRes() {
    }
}
