/*
 * Singleton subclass of Utils, built with a null constructor argument.
 */
package app.transition;

public final class NoTransition extends Utils {

    public static final NoTransition INSTANCE = new NoTransition();

    private NoTransition() {
        super(null);
    }
}
