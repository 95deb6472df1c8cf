/*
 * Converts an AdPlaceModel, whose fields may all be null, into one of seven AdPlace subtypes
 * chosen by its ad type. Six shared fields are read and defaulted first. The ad type then picks a
 * branch, and only that branch reads its own extra fields. Every subtype receives the shared
 * values in the same trailing order. An ad type that matches no branch throws instead of producing
 * a place.
 */
package app.config.mapper;

import com.example.config.data.model.AdPlaceModel;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

import adconfig.ActionType;
import adconfig.AdPlace;
import adconfig.AdType;
import adconfig.AppOpenAdPlace;
import adconfig.AppOpenType;
import adconfig.BannerAdPlace;
import adconfig.InterstitialAdPlace;
import adconfig.InterstitialType;
import adconfig.NativeAdPlace;
import adconfig.PreventAdClickAdPlace;
import adconfig.RewardedAdPlace;
import adconfig.RewardedInterstitialAdPlace;
import util.Checks;

public final class AdPlaceMapper {
    
    @Inject
    public AdPlaceMapper() {
    }
    
    /**
     * The model itself must be non-null, because its getters are called directly. Example: if
     * adType resolves to Banner and every other field is null, the result is a BannerAdPlace with
     * an empty adUnit, forceEnabled false, enabledWhenConfigIsOff true and loadAdWhenOpenApp
     * false.
     */
    public AdPlace toAdPlace(AdPlaceModel model) {
        // A null string is replaced by an empty string before parsing, so fromValue never receives
        // null. ActionType decides what the empty string parses to.
        ActionType actionType = ActionType.Companion.fromValue(model.getActionType() != null ? model.getActionType() : "");
        String adUnit = model.getAdUnit() != null ? model.getAdUnit() : "";
        AdType adType = AdType.Companion.fromValue(model.getAdType() != null ? model.getAdType() : "");
        boolean forceEnabled = model.getForceEnabled() != null ? model.getForceEnabled() : false;
        // Unlike the other flags, this one defaults to true when it is absent.
        boolean enabledWhenConfigIsOff = model.getEnabledWhenConfigIsOff() != null ? model.getEnabledWhenConfigIsOff() : true;
        boolean loadAdWhenOpenApp = model.getLoadAdWhenOpenApp() != null ? model.getLoadAdWhenOpenApp() : false;
        
        // The branches are tested in a fixed order against each AdType singleton using
        // Checks.areEqual. The first match returns, so at most one subtype is built.
        if (Checks.areEqual(adType, AdType.Banner.INSTANCE)) {
            return new BannerAdPlace(
                actionType, adUnit, forceEnabled, adType, enabledWhenConfigIsOff, loadAdWhenOpenApp
            );
        } else if (Checks.areEqual(adType, AdType.Native.INSTANCE)) {
            return new NativeAdPlace(
                actionType, adUnit, forceEnabled, adType, enabledWhenConfigIsOff, loadAdWhenOpenApp
            );
        } else if (Checks.areEqual(adType, AdType.Rewarded.INSTANCE)) {
            return new RewardedAdPlace(
                actionType, adUnit, forceEnabled, adType, enabledWhenConfigIsOff, loadAdWhenOpenApp
            );
        } else if (Checks.areEqual(adType, AdType.Interstitial.INSTANCE)) {
            // Interstitial-only settings are read only in this branch. The interstitial type gets
            // the same empty-string fallback as the shared enums.
            InterstitialType type = InterstitialType.Companion.fromValue(
                model.getInterstitialType() != null ? model.getInterstitialType() : ""
            );
            // The session id and preferences name get no default, so they can reach
            // InterstitialAdPlace as null.
            String sessionId = model.getSessionId();
            String sharedPreferencesName = model.getSharedPreferencesName();
            return new InterstitialAdPlace(
                type,
                sessionId,
                sharedPreferencesName,
                actionType,
                adUnit,
                forceEnabled,
                adType,
                enabledWhenConfigIsOff,
                loadAdWhenOpenApp
            );
        } else if (Checks.areEqual(adType, AdType.AppOpen.INSTANCE)) {
            AppOpenType type = AppOpenType.Companion.fromValue(
                model.getAppOpenType() != null ? model.getAppOpenType() : ""
            );
            // When withSplash is absent it falls back to false.
            boolean withSplash = model.getWithSplash() != null ? model.getWithSplash() : false;
            return new AppOpenAdPlace(
                type,
                withSplash,
                actionType,
                adUnit,
                forceEnabled,
                adType,
                enabledWhenConfigIsOff,
                loadAdWhenOpenApp
            );
        } else if (Checks.areEqual(adType, AdType.PreventAdClick.INSTANCE)) {
            // A missing interval becomes 10_000, while an explicit 0 is kept as 0.
            int interval = model.getInterval() != null ? model.getInterval() : 10_000;
            return new PreventAdClickAdPlace(
                interval, actionType, adUnit, forceEnabled, adType, enabledWhenConfigIsOff, loadAdWhenOpenApp
            );
        } else if (Checks.areEqual(adType, AdType.RewardedInterstitial.INSTANCE)) {
            return new RewardedInterstitialAdPlace(
                actionType, adUnit, forceEnabled, adType, enabledWhenConfigIsOff, loadAdWhenOpenApp
            );
        } else {
            // This is reached when adType equals none of the seven singletons. In that case the
            // mapper fails rather than returning a default place.
            throw new NoWhenBranchMatchedException();
        }
    }
}
