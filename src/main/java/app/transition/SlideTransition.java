/*
 * Singleton subclass of Utils, built with a null constructor argument.
 */
package app.transition;

public final class SlideTransition extends Utils {

    public static final SlideTransition INSTANCE = new SlideTransition();

    private SlideTransition() {
        super(null);
    }
}
