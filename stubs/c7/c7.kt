// Stand-ins for coroutine flows: each collect runs through at once on the calling thread.
package c7

import kotlin.coroutines.Continuation

fun interface Flow {
    fun h(collector: c_2<Any?>, cont: Continuation<Any?>): Any?
}

fun interface c_2<in T> {
    fun c(value: T, cont: Continuation<Any?>): Any?
}

class z_2(val c: Throwable) : c_2<Any?> {
    override fun c(value: Any?, cont: Continuation<Any?>): Any? = throw c
}

class w_2<T>(var value: T) : Flow {
    override fun h(collector: c_2<Any?>, cont: Continuation<Any?>) = collector.c(value, cont)
}

class h_2(val flow: Flow, val block: (Any?, Any?, Any?) -> Any?) : Flow {
    override fun h(collector: c_2<Any?>, cont: Continuation<Any?>): Any? {
        try {
            flow.h(collector, cont)
        } catch (e: Throwable) {
            block(collector, e, cont)
            throw e
        }
        return block(collector, null, cont)
    }
}

object x_2 {
    fun c(collector: c_2<Any?>, producer: b7.n_2, consume: Boolean, cont: Continuation<Any?>): Any? {
        // This drains only what is already queued and ignores consume, whereas kotlinx.coroutines'
        // emitAll waits for the channel to close.
        while (producer.d.queue.isNotEmpty()) {
            collector.c(producer.d.queue.removeFirst(), cont)
        }
        producer.d.closed?.a?.let { throw it }
        return Unit
    }
}
