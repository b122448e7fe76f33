// Stand-in for the flow operators: kind 2 runs block a then collects flow b; 4 drops and 5 takes values while test b holds.
@file:Suppress("UNCHECKED_CAST")

package a1

import kotlin.coroutines.Continuation

class a_2(val a: Any?, val kind: Int, val b: Any?) : c7.Flow {
    override fun h(collector: c7.c_2<Any?>, cont: Continuation<Any?>): Any? {
        if (kind == 2) {
            (a as (Any?, Any?) -> Any?)(collector, cont)
            return (b as c7.Flow).h(collector, cont)
        }
        val test = b as (Any?, Any?) -> Any?
        var holding = true
        return (a as c7.Flow).h({ value, k ->
            if (holding && test(value, k) == true) {
                if (kind == 5) collector.c(value, k) else Unit
            } else {
                holding = false
                if (kind == 4) collector.c(value, k) else Unit
            }
        }, cont)
    }
}
