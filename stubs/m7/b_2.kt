// Stand-in for the filesystem plugin's chunked reader: hands each chunk of size bytes, encoded, to the emitter.
package m7

import java.io.InputStream
import java.util.Base64
import kotlin.coroutines.Continuation

object b_2 {
    fun x(stream: InputStream, options: c6.z_2, size: Int, emitter: (Any?, Any?) -> Any?, cont: Continuation<Any?>): Any? {
        while (true) {
            val chunk = stream.readNBytes(size)
            if (chunk.isEmpty()) return Unit
            emitter(options.encoding?.let { String(chunk, charset(it)) } ?: Base64.getEncoder().encodeToString(chunk), cont)
        }
    }
}
