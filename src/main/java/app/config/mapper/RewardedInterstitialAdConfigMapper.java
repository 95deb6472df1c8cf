/*
 * Maps a RewardedInterstitialAdConfigModel to a RewardedInterstitialAdConfig, giving each null
 * field a default.
 */
package app.config.mapper;

import com.example.config.data.model.RewardedInterstitialAdConfigModel;

import javax.inject.Inject;

import adconfig.RewardedInterstitialAdConfig;
import defaults.DefaultLists;

public final class RewardedInterstitialAdConfigMapper {
    
    @Inject
    public RewardedInterstitialAdConfigMapper() {
    }
    
    /**
     * The defaults match the rewarded mapper: disabled, no auto-load, limit 5, and
     * DefaultLists.INSTANCE.defaultList() when items is null. A present empty list is kept as it
     * is.
     */
    public RewardedInterstitialAdConfig toRewardedInterstitialAdConfig(RewardedInterstitialAdConfigModel model) {
        return new RewardedInterstitialAdConfig(
            model.getEnabled() != null ? model.getEnabled() : false,
            model.getAutoLoad() != null ? model.getAutoLoad() : false,
            model.getLimit() != null ? model.getLimit() : 5,
            model.getItems() != null ? model.getItems() : DefaultLists.INSTANCE.defaultList()
        );
    }
}
