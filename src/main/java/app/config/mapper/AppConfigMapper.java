/*
 * Builds an AppConfig from an AppConfigModel by replacing each null field with a fixed default,
 * with no other checks or conversions. Values that are present, including zero, false or empty
 * strings, pass through unchanged.
 */
package app.config.mapper;

import com.example.config.data.model.AppConfigModel;

import javax.inject.Inject;

import adconfig.AppConfig;

public final class AppConfigMapper {
    
    @Inject
    public AppConfigMapper() {
    }
    
    /**
     * The arguments are positional, so their order must match the AppConfig constructor exactly.
     * Many neighbouring arguments share a type (booleans, ints, strings), so a swap would still
     * compile but mix up settings. Example: a model with only premium set to true yields frequency
     * 10, percent 50, startCount 0, premium true, timeoutMillis 100000 and showAds true. The model
     * must be non-null.
     */
    public AppConfig toAppConfig(AppConfigModel model) {
        return new AppConfig(
            model.getFrequency() != null ? model.getFrequency() : 10,
            model.getPercent() != null ? model.getPercent() : 50,
            model.getStartCount() != null ? model.getStartCount() : 0,
            model.getPremium() != null ? model.getPremium() : false,
            model.getTimeoutMillis() != null ? model.getTimeoutMillis() : 100_000L,
            model.getForceUpdate() != null ? model.getForceUpdate() : false,
            model.getMaintenance() != null ? model.getMaintenance() : false,
            model.getShowAds() != null ? model.getShowAds() : true,
            model.getShowBanner() != null ? model.getShowBanner() : true,
            model.getTestMode() != null ? model.getTestMode() : false,
            model.getLogoPath() != null ? model.getLogoPath() : "app_lock_logo_ads/Logo_default.png",
            model.getPromoAppUrl() != null ? model.getPromoAppUrl() : "https://play.google.com/store/apps/details?id=com.example.promo.first&referrer=utm_source%3Dexample%26utm_medium%3Dcross",
            model.getIntervalSeconds() != null ? model.getIntervalSeconds() : 60,
            model.getPosition() != null ? model.getPosition() : "bottom",
            model.getLimit() != null ? model.getLimit() : 5,
            model.getSecondPromoAppUrl() != null ? model.getSecondPromoAppUrl() : "https://play.google.com/store/apps/details?id=com.example.promo.second&referrer=utm_source%3Dexample%26utm_medium%3Dcross",
            model.getShowRate() != null ? model.getShowRate() : false,
            model.getShowAppOpen() != null ? model.getShowAppOpen() : true,
            model.getShowInterstitial() != null ? model.getShowInterstitial() : true,
            model.getShowNative() != null ? model.getShowNative() : true,
            model.getShowRewarded() != null ? model.getShowRewarded() : false,
            model.getShowPromo() != null ? model.getShowPromo() : true,
            model.getDebugMode() != null ? model.getDebugMode() : false,
            model.getCode() != null ? model.getCode() : "123"
        );
    }
}
