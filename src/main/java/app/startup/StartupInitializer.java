/*
 * Declares a startup unit that lists its dependencies and builds an object from a Context.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface StartupInitializer {
    List dependencies();
    Object create(Context context);
}
