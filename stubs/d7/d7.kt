// Stand-ins for the channel flow: a flow made from a producer block; collecting it runs body 1 of MultiStepCoroutine.
package d7

import app.filesystem.coroutines.MultiStepCoroutine
import kotlin.coroutines.Continuation

class d_2<T>(val block: (Any?, Any?) -> Any?, val c: i6.f_2, val d: Int, val e: Any?) : c7.Flow {
    override fun h(collector: c7.c_2<Any?>, cont: Continuation<Any?>) =
        MultiStepCoroutine(collector, this, null, 1).invoke(z6.s_2(i6.f_2(emptyMap())), cont)
}

class c_2(val flow: d_2<*>, cont: Continuation<Any?>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(producer: Any?, cont: Any?) = flow.block(producer, cont)
}
