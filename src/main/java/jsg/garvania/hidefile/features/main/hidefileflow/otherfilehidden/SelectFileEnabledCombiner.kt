/*
 * True only when both flags are false, for example false and false.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

internal class SelectFileEnabledCombiner : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(p1: Boolean, p2: Boolean): Boolean = !p1 && !p2
}
