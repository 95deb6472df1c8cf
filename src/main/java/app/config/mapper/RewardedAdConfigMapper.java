/*
 * Maps a RewardedAdConfigModel to a RewardedAdConfig by replacing nulls with defaults: disabled,
 * no auto-load, limit 5, and DefaultLists.INSTANCE.defaultList() for items. Non-null values,
 * including empty lists, pass through.
 */
package app.config.mapper;

import com.example.config.data.model.RewardedAdConfigModel;

import javax.inject.Inject;

import adconfig.RewardedAdConfig;
import defaults.DefaultLists;

public final class RewardedAdConfigMapper {
    
    @Inject
    public RewardedAdConfigMapper() {
    }
    
    public RewardedAdConfig toRewardedAdConfig(RewardedAdConfigModel model) {
        return new RewardedAdConfig(
            model.getEnabled() != null ? model.getEnabled() : false,
            model.getAutoLoad() != null ? model.getAutoLoad() : false,
            model.getLimit() != null ? model.getLimit() : 5,
            model.getItems() != null ? model.getItems() : DefaultLists.INSTANCE.defaultList()
        );
    }
}
