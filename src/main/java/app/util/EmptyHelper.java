/*
 * Holds a single static method whose body does nothing and touches no state.
 */
package app.util;

public abstract class EmptyHelper {
    public static void doNothing() {
    }
}
