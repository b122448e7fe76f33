// Stand-in for the data store's mapping of states to their data; a read failure is thrown.
package o1

import kotlin.coroutines.Continuation

class h_2(val flow: c7.Flow, kind: Int) : c7.Flow {
    override fun h(collector: c7.c_2<Any?>, cont: Continuation<Any?>) = flow.h({ state, k ->
        if (state is t0.m0_2) throw state.b
        collector.c((state as t0.c_2).b, k)
    }, cont)
}
