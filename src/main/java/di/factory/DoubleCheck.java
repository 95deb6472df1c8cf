/*
 * Memoizes a Provider so that its delegate is called at most once and every later get() returns
 * the same cached object. It uses double-checked locking on the wrapper itself. A sentinel marks
 * the "no value yet" state, which means a null result is cached like any other value. After the
 * first successful call the delegate reference is dropped.
 */
package di.factory;

import dagger.Lazy;

import javax.inject.Provider;

public final class DoubleCheck implements Provider, Lazy {

    /**
     * A private sentinel no delegate can return, so even a null result counts as initialized.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider delegate;

    private DoubleCheck(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider wrap(Provider delegate) {
        Preconditions.requireNonNull(delegate);
        // Wrapping an existing DoubleCheck returns it unchanged, which avoids a second caching
        // layer.
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck(delegate);
    }

    private static Object checkNotRecursive(Object currentInstance, Object candidate) {
        // If delegate.get() re-entered this get() and stored a value, the outer call sees it here.
        // An identical object passes, and a different one throws.
        boolean alreadyInitialized = currentInstance != UNINITIALIZED;
        if (alreadyInitialized && currentInstance != candidate) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + candidate + ". This is likely due to a circular dependency.");
        }
        return candidate;
    }

    @Override
    public Object get() {
        Object cached = instance;
        if (cached == UNINITIALIZED) {
            synchronized (this) {
                cached = instance;
                if (cached == UNINITIALIZED) {
                    cached = delegate.get();
                    instance = checkNotRecursive(instance, cached);
                    // The delegate is never called again once instance is set, so it is cleared to
                    // let it be collected.
                    delegate = null;
                }
            }
        }
        return cached;
    }
}
