// Stand-ins for the channel flow: a flow made from a producer block; collecting it runs body 1 of MultiStepCoroutine.
package d7

import app.filesystem.coroutines.MultiStepCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class d_2<T>(val block: (Any?, Any?) -> Any?, val c: CoroutineContext, val d: Int, val e: Any?) : c7.Flow {
    override fun h(collector: c7.c_2<Any?>, cont: Continuation<Any?>) =
        MultiStepCoroutine(collector, this, null, 1).invoke(CoroutineScope(EmptyCoroutineContext), cont)
}

class c_2(val flow: d_2<*>, cont: Continuation<Any?>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(producer: Any?, cont: Any?) = flow.block(producer, cont)
}
