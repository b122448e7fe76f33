// Stand-in for the closing helper: closes, keeping a close failure as suppressed on the cause.
package com.google.android.gms.internal.auth

import java.io.Closeable

object x0_2 {
    fun i(closeable: Closeable, cause: Throwable?) {
        try {
            closeable.close()
        } catch (e: Throwable) {
            if (cause == null) throw e
            cause.addSuppressed(e)
        }
    }
}
