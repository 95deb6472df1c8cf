/*
 * True only when the first flag is set and the other two are both clear.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

internal class SelectAllEnabledCombiner : suspend (Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(p1: Boolean, p2: Boolean, p3: Boolean): Boolean = p1 && !p2 && !p3
}
