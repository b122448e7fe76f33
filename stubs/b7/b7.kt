// Stand-ins for coroutine channels: a channel is an unbounded queue; a producer runs its block at once.
package b7

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

open class i_2

class h_2(val a: Throwable?) : i_2()

class c_2<E> {
    val queue = ArrayDeque<E>()
    var closed: h_2? = null

    fun i(e: E): Any = closed ?: queue.addLast(e)

    fun close(cause: Throwable?) {
        closed = h_2(cause)
    }
}

object j {
    /**
     * Capacity and overflow are ignored here, so channels never fill, unlike kotlinx.coroutines
     * channels.
     */
    fun a(capacity: Int, overflow: Any?, defaults: Int) = c_2<Any?>()
}

class n_2(override val coroutineContext: CoroutineContext, val d: c_2<Any?>) : CoroutineScope {
    fun Y(start: CoroutineStart, receiver: Any?, block: (Any?, Any?) -> Any?) =
        d.close(runCatching { block(receiver, Continuation<Any?>(EmptyCoroutineContext) {}) }.exceptionOrNull())
}
