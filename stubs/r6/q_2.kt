// Stand-in for a three-argument suspend block.
package r6

import kotlin.coroutines.Continuation

fun interface q_2 {
    fun b(a: Any?, b: Any?, cont: Continuation<Any?>): Any?
}
