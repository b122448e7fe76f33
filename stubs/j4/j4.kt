// Stand-ins for the data store's actor, its consumer block and settings kept in a store.
package j4

import app.filesystem.coroutines.MultiStepCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class Actor(val c: CoroutineScope, val e: b7.c_2<Any?>, val consume: (Any?, Any?) -> Unit) {
    val f = b5.c_2()
}

class b_2(val actor: Actor, cont: Continuation<Any?>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, cont: Any?): Any? {
        do {
            actor.consume(actor.e.queue.removeFirst(), cont)
        } while (actor.f.d.decrementAndGet() != 0)
        return Unit
    }
}

class c_2(val c: t0.a0_2<*>) {
    fun set(key: Any?, value: Any?, cont: Continuation<Any?>) = MultiStepCoroutine(this, key, value, null, 2).invoke(null, cont)
}
