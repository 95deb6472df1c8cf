package app.ads;

import java.util.Map;

public interface AdapterStatusProvider {
    /**
     * A mapping of ad provider status.
     */
    Map getAdapterStatusMap();
}
