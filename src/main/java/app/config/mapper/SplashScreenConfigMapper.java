/*
 * Builds a SplashScreenConfig from a SplashScreenConfigModel. Each null field gets a default, and
 * the two ad-type strings are parsed into AdType values.
 */
package app.config.mapper;

import com.example.config.data.model.SplashScreenConfigModel;

import javax.inject.Inject;

import adconfig.AdType;
import adconfig.SplashScreenConfig;

public final class SplashScreenConfigMapper {
    
    @Inject
    public SplashScreenConfigMapper() {
    }
    
    /**
     * Both ad-type slots fall back to AdType.PreventAdClick.INSTANCE.defaultId() before
     * AdType.Companion.fromValue parses them, so a model that names neither slot gets the same
     * type in each. The other defaults are: timeout 30 s, minimum delay 5 s, retry delay 5 s,
     * limit 10 and delay 1000 ms. enabled, showLoading and showLogo default to true, and skipAd to
     * false.
     */
    public SplashScreenConfig toSplashScreenConfig(SplashScreenConfigModel model) {
        return new SplashScreenConfig(
            model.getTimeoutSeconds() != null ? model.getTimeoutSeconds() : 30L,
            model.getMinDelaySeconds() != null ? model.getMinDelaySeconds() : 5L,
            AdType.Companion.fromValue(
                model.getFirstAdType() != null ? model.getFirstAdType() : AdType.PreventAdClick.INSTANCE.defaultId()
            ),
            AdType.Companion.fromValue(
                model.getSecondAdType() != null ? model.getSecondAdType() : AdType.PreventAdClick.INSTANCE.defaultId()
            ),
            model.getRetryDelaySeconds() != null ? model.getRetryDelaySeconds() : 5L,
            model.getEnabled() != null ? model.getEnabled() : true,
            model.getLimit() != null ? model.getLimit() : 10,
            model.getDelayMillis() != null ? model.getDelayMillis() : 1000L,
            model.getShowLoading() != null ? model.getShowLoading() : true,
            model.getSkipAd() != null ? model.getSkipAd() : false,
            model.getShowLogo() != null ? model.getShowLogo() : true
        );
    }
}
