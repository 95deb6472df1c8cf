/*
 * Maps an InterstitialAdConfigModel to an InterstitialAdConfig, substituting a default for each
 * null field and passing every other value through unchanged.
 */
package app.config.mapper;

import com.example.config.data.model.InterstitialAdConfigModel;

import javax.inject.Inject;

import adconfig.InterstitialAdConfig;
import defaults.DefaultLists;

public final class InterstitialAdConfigMapper {
    
    @Inject
    public InterstitialAdConfigMapper() {
    }
    
    /**
     * The defaults are: disabled, percent 50, intervalSeconds 600, capping 37, no auto-load, limit
     * 5, and the shared DefaultLists item list. Interval and capping are long literals, while
     * percent and limit are ints.
     */
    public InterstitialAdConfig toInterstitialAdConfig(InterstitialAdConfigModel model) {
        return new InterstitialAdConfig(
            model.getEnabled() != null ? model.getEnabled() : false,
            model.getPercent() != null ? model.getPercent() : 50,
            model.getIntervalSeconds() != null ? model.getIntervalSeconds() : 600L,
            model.getCapping() != null ? model.getCapping() : 37L,
            model.getAutoLoad() != null ? model.getAutoLoad() : false,
            model.getLimit() != null ? model.getLimit() : 5,
            model.getItems() != null ? model.getItems() : DefaultLists.INSTANCE.defaultList()
        );
    }
}
