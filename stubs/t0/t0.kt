// Stand-ins for the data store's core: a one-value store, its states, update messages and the blocks it runs.
package t0

import app.filesystem.coroutines.MultiStepCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

abstract class t0_2

object u0 : t0_2()

object k0_2 : t0_2()

class c_2(val b: Any?, val version: Int) : t0_2()

class m0_2(val b: Throwable) : t0_2()

class l0_2(val transform: (Any?, Any?) -> Any?, val ack: z6.m_2<Any?>, val last: t0_2, val context: CoroutineContext)

class StateCache {
    val d = c7.w_2<t0_2>(u0)

    fun v() = d.value
}

class a0_2<T>(val read: () -> T) {
    val e = CoroutineScope(EmptyCoroutineContext)
    val j_2 = StateCache()
    var collectors = 0
    val n = j4.Actor(e, b7.j.a(0, null, 4)) { message, k -> update(message as l0_2, k) }
    val data = c7.Flow { collector, k -> MultiStepCoroutine(this, null).invoke(collector, k) }

    fun c(transform: (Any?, Any?) -> Any?, cont: Continuation<Any?>) = z6.u_2.n(e.coroutineContext, MultiStepCoroutine(this, transform, null), cont)

    fun state(): t0_2 {
        if (j_2.v() is u0) {
            // A failed read stays cached and is never retried here, unlike DataStore, which
            // retries it on the next collection or update.
            j_2.d.value = try { c_2(read(), 0) } catch (e: Throwable) { m0_2(e) }
        }
        return j_2.v()
    }

    private fun update(message: l0_2, k: Any?) {
        message.ack.result = runCatching {
            val state = state()
            if (state is m0_2) throw state.b
            val old = (state as c_2).b
            message.transform(old, k).also { if (it != old) j_2.d.value = c_2(it, state.version + 1) }
        }
    }
}

class m_2(val store: a0_2<*>, cont: Continuation<Any?>?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, cont: Any?): Any? = if (kind == 2) store.state() else store.collectors++
}

class n_2(val store: a0_2<*>, cont: Continuation<Any?>?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(collector: Any?, cause: Any?, cont: Any?): Any? = store.collectors--
}
