// Stand-ins for the coroutine core: withContext, launch and a deferred value; all run at once.
package z6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class m_2<T>(active: Boolean) {
    var result: Result<T>? = null

    fun H(parent: Any?) {}

    /**
     * This throws when no result is set, whereas kotlinx.coroutines' await suspends until the
     * value is completed.
     */
    fun W(cont: Continuation<Any?>): Any? = result!!.getOrThrow()
}

object u_2 {
    fun b(context: CoroutineContext, added: CoroutineContext, newCoroutine: Boolean) = context + added

    fun n(context: CoroutineContext, block: (Any?, Any?) -> Any?, cont: Continuation<Any?>) = block(CoroutineScope(context), cont)

    fun g(scope: CoroutineScope, block: (Any?, Any?) -> Any?) = block(CoroutineScope(scope.coroutineContext), Continuation<Any?>(EmptyCoroutineContext) {})
}
