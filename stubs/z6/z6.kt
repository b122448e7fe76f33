// Stand-ins for the coroutine core: scopes, start modes, the default dispatcher and a deferred value; all run at once.
package z6

import i6.f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

open class s_2(val a: f_2) {
    fun b() = a
}

enum class t_2 { ATOMIC }

object b0_2 {
    val a = f_2(mapOf(f_2.c to "Default"))
}

class m_2<T>(active: Boolean) {
    var result: Result<T>? = null

    fun H(parent: Any?) {}

    fun W(cont: Continuation<Any?>): Any? = result!!.getOrThrow()
}

object u_2 {
    fun b(context: f_2, added: f_2, newCoroutine: Boolean) = context.q(added)

    fun n(context: f_2, block: (Any?, Any?) -> Any?, cont: Continuation<Any?>) = block(s_2(context), cont)

    fun g(scope: s_2, block: (Any?, Any?) -> Any?) = block(s_2(scope.b()), Continuation<Any?>(EmptyCoroutineContext) {})
}
