package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class IdRes {
    public static final int ad = R.id.ad;
    public static final int advertiser = R.id.advertiser;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int ivMedia = R.id.ivMedia;
    public static final int mediaView = R.id.mediaView;
    public static final int mtvHeadline = R.id.mtvHeadline;
    public static final int nativeAdView = R.id.nativeAdView;
    public static final int tvCta = R.id.tvCta;
    public static final int tvMedia = R.id.tvMedia;

    private IdRes() {
    }
}
