// Stand-in for the settings editor: copies the stored map, applies the update and returns the copy.
package x0

import kotlin.coroutines.Continuation

class c_2(val update: (Any?, Any?) -> Any?, cont: Continuation<Any?>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(stored: Any?, cont: Any?): Any? = HashMap(stored as Map<*, *>).also { update(it, cont) }
}
