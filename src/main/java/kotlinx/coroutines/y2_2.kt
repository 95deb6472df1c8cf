/*
 * Context element under its companion key a_2. It carries one flag b, which starts false.
 */
package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class y2_2 : AbstractCoroutineContextElement(a_2) {
    @JvmField
    var b = false

    companion object a_2 : CoroutineContext.Key<y2_2>
}
