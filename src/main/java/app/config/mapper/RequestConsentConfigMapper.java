/*
 * Maps a RequestConsentConfigModel to a RequestConsentConfig, with enabled and forceRequest both
 * defaulting to false.
 */
package app.config.mapper;

import com.example.config.data.model.RequestConsentConfigModel;

import javax.inject.Inject;

import kotlin.collections.p_2;

import adconfig.RequestConsentConfig;

public final class RequestConsentConfigMapper {
    
    @Inject
    public RequestConsentConfigMapper() {
    }
    
    /**
     * A null item list is replaced by p_2.j(), not by the DefaultLists list that the other mappers
     * use.
     */
    public RequestConsentConfig toRequestConsentConfig(RequestConsentConfigModel model) {
        return new RequestConsentConfig(
            model.getEnabled() != null ? model.getEnabled() : false,
            model.getForceRequest() != null ? model.getForceRequest() : false,
            model.getItems() != null ? model.getItems() : p_2.j()
        );
    }
}
