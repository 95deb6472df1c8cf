package app.logging;

import java.util.ArrayList;
import java.util.List;

import app.model.KeypadKey;

public final class DefaultItemsProvider {

    public static final DefaultItemsProvider INSTANCE = new DefaultItemsProvider();
    private DefaultItemsProvider() {}

    // Keys 1 to 9, followed by -2, 0 and -1.
    private final List<KeypadKey> createDefaultItems() {
        List<KeypadKey> items = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            items.add(new KeypadKey(i));
        }
        items.add(new KeypadKey(-2));
        items.add(new KeypadKey(0));
        items.add(new KeypadKey(-1));
        return items;
    }

    public final List<KeypadKey> getItems() {
        return createDefaultItems();
    }
}
