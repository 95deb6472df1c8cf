/*
 * Maps a NativeAdConfigModel to a NativeAdConfig. enabled falls back to false, limit to 5, and a
 * null item list to DefaultLists.INSTANCE.defaultList(). Non-null values, even empty lists, are
 * kept.
 */
package app.config.mapper;

import com.example.config.data.model.NativeAdConfigModel;

import javax.inject.Inject;

import adconfig.NativeAdConfig;
import defaults.DefaultLists;

public final class NativeAdConfigMapper {
    
    @Inject
    public NativeAdConfigMapper() {
    }
    
    public NativeAdConfig toNativeAdConfig(NativeAdConfigModel model) {
        return new NativeAdConfig(
            model.getEnabled() != null ? model.getEnabled() : false,
            model.getLimit() != null ? model.getLimit() : 5,
            model.getItems() != null ? model.getItems() : DefaultLists.INSTANCE.defaultList()
        );
    }
}
