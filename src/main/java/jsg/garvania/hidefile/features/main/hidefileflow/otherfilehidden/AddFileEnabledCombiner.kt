/*
 * Yields true only when the list holds at least one item and the flag is false; every other pair
 * of inputs yields false.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

internal class AddFileEnabledCombiner : suspend (List<*>, Boolean) -> Boolean {
    override suspend fun invoke(p1: List<*>, p2: Boolean): Boolean {
        val enabled: Boolean
        if (!p1.isEmpty() && !p2) {
            enabled = true
        } else {
            enabled = false
        }
        return enabled
    }
}
