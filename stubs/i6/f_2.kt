// Stand-in for the coroutine context: its elements by key.
package i6

class f_2(val m: Map<Any, Any>) {
    fun e(key: Any): Any? = m[key]

    fun q(other: f_2) = f_2(m + other.m)

    companion object {
        val c = Any()
    }
}
