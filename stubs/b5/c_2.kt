// Stand-in for an atomic counter holder.
package b5

import java.util.concurrent.atomic.AtomicInteger

class c_2 {
    val d = AtomicInteger()
}
