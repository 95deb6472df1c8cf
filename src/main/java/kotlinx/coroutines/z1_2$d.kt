/*
 * Its d returns null only when the held z1_2's c0() is the same object as e; otherwise it returns
 * q_2.a().
 */
package kotlinx.coroutines

import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.internal.r_2

class `z1_2$d`(
        r: r_2,
        private val d: z1_2,
        private val e: Any?
) : r_2.a_2(r) {
    override fun d(r: r_2): Any? =
            if (d.c0() === e) null else q_2.a()
}
