/*
 * Singleton subclass of Utils, built with a null constructor argument.
 */
package app.transition;

public final class ZoomTransition extends Utils {

    public static final ZoomTransition INSTANCE = new ZoomTransition();

    private ZoomTransition() {
        super(null);
    }
}
