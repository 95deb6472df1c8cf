/*
 * Maps a BannerAdConfigModel to a BannerAdConfig. enabled falls back to false, limit to 5, and a
 * null item list to DefaultLists.INSTANCE.defaultList(). Non-null values, even empty lists, pass
 * through unchanged.
 */
package app.config.mapper;

import com.example.config.data.model.BannerAdConfigModel;

import javax.inject.Inject;

import adconfig.BannerAdConfig;
import defaults.DefaultLists;

public final class BannerAdConfigMapper {
    
    @Inject
    public BannerAdConfigMapper() {
    }
    
    public BannerAdConfig toBannerAdConfig(BannerAdConfigModel model) {
        return new BannerAdConfig(
            model.getEnabled() != null ? model.getEnabled() : false,
            model.getLimit() != null ? model.getLimit() : 5,
            model.getItems() != null ? model.getItems() : DefaultLists.INSTANCE.defaultList()
        );
    }
}
