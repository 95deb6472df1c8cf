/*
 * Turns an AppOpenAdConfigModel into an AppOpenAdConfig, replacing each null field with a default.
 * App-open stays off unless the model enables it.
 */
package app.config.mapper;

import com.example.config.data.model.AppOpenAdConfigModel;

import javax.inject.Inject;

import adconfig.AppOpenAdConfig;
import defaults.DefaultLists;

public final class AppOpenAdConfigMapper {
    
    @Inject
    public AppOpenAdConfigMapper() {
    }
    
    /**
     * delayMillis defaults to 200 and intervalSeconds to 3600. A null item list becomes
     * DefaultLists.INSTANCE.defaultList(), but a present empty list is kept.
     */
    public AppOpenAdConfig toAppOpenAdConfig(AppOpenAdConfigModel model) {
        return new AppOpenAdConfig(
            model.getDelayMillis() != null ? model.getDelayMillis() : 200L,
            model.getIntervalSeconds() != null ? model.getIntervalSeconds() : 3600L,
            model.getEnabled() != null ? model.getEnabled() : false,
            model.getLimit() != null ? model.getLimit() : 5,
            model.getItems() != null ? model.getItems() : DefaultLists.INSTANCE.defaultList()
        );
    }
}
