package com.example.base;

import dramevik.photovideolocker.hidephotovideo.R;

public final class LayoutRes {
    public static final int native_ad_app_compat = R.layout.native_ad_app_compat;
    public static final int native_ad_card = R.layout.native_ad_card;
    public static final int native_ad_card_alt = R.layout.native_ad_card_alt;
    public static final int native_ad_card_compact = R.layout.native_ad_card_compact;
    public static final int native_ad_media = R.layout.native_ad_media;
    public static final int native_ad_media_alt = R.layout.native_ad_media_alt;
    public static final int native_ad_media_compact = R.layout.native_ad_media_compact;

    private LayoutRes() {
    }
}
