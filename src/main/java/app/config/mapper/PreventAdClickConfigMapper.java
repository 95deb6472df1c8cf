/*
 * Maps a PreventAdClickConfigModel to a PreventAdClickConfig. Absent values become 6 max clicks, a
 * 120-second window and an 1800-second block. Present values, zero included, are kept as they are.
 */
package app.config.mapper;

import com.example.config.data.model.PreventAdClickConfigModel;

import javax.inject.Inject;

import adconfig.PreventAdClickConfig;

public final class PreventAdClickConfigMapper {
    
    @Inject
    public PreventAdClickConfigMapper() {
    }
    
    public PreventAdClickConfig toPreventAdClickConfig(PreventAdClickConfigModel model) {
        return new PreventAdClickConfig(
            model.getMaxClicks() != null ? model.getMaxClicks() : 6,
            model.getWindowSeconds() != null ? model.getWindowSeconds() : 120L,
            model.getBlockSeconds() != null ? model.getBlockSeconds() : 1800L
        );
    }
}
