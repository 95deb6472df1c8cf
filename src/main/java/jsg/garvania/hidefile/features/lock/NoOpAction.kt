/*
 * A shared () -> Unit that does nothing, for callers that need a callback.
 */
package jsg.garvania.hidefile.features.lock

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No implementation
    }
}
