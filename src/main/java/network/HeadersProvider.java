package network;

import javax.inject.Inject;

/** What the API interceptor is given by the graph; the interceptor reads nothing from it. */
public final class HeadersProvider {
    @Inject
    public HeadersProvider() {
    }
}
