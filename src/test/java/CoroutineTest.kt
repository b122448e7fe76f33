/*
 * Robolectric tests that run suspend code directly. They use done as a continuation that ignores
 * its result, and collect to gather, in order, every value a flow passes to its collector. They
 * cover chunked file reads, a channel-backed flow, data store updates and read failures, map
 * settings, the plugin's stat call and a block run on a receiver.
 */
@file:Suppress("UNCHECKED_CAST")

import app.filesystem.coroutines.MultiStepCoroutine
import com.capacitorjs.plugins.filesystem.FilesystemPlugin
import com.getcapacitor.PluginCall
import java.io.File
import java.util.Base64
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutineTest {
    private val done = Continuation<Any?>(EmptyCoroutineContext) {}

    private fun collect(flow: c7.Flow) = mutableListOf<Any?>().also { out -> flow.h({ v, _ -> out.add(v) }, done) }

    @Test
    fun readsFileInChunks() {
        // 9000 bytes cycling a to z: with 8192-byte chunks this gives one full chunk and one of
        // 808 bytes.
        val bytes = ByteArray(9000) { ('a' + it % 26).code.toByte() }
        val file = File.createTempFile("chunks", ".txt").apply { writeBytes(bytes) }
        val read = { encoding: String? -> collect { c, k -> MultiStepCoroutine(file.path, c6.z_2(encoding), null, 0).invoke(c, k) } }
        val encoder = Base64.getEncoder()
        // Without an encoding, each chunk is Base64-encoded separately, giving two strings rather
        // than one encoding of all 9000 bytes.
        assertEquals(listOf(encoder.encodeToString(bytes.copyOf(8192)), encoder.encodeToString(bytes.copyOfRange(8192, 9000))), read(null))
        // ASCII bytes cannot split a character at the chunk boundary, so the UTF-8 chunks join
        // back to the original text.
        assertEquals(String(bytes), read("UTF-8").joinToString(""))
        assertThrows(c6.o_2::class.java) { MultiStepCoroutine(file.path + ".missing", c6.z_2(null), null, 0).invoke(null, done) }
    }

    @Test
    fun collectsChannelFlow() {
        var context: CoroutineContext? = null
        val flow = d7.d_2<Any?>({ p, _ ->
            val producer = p as b7.n_2
            context = producer.coroutineContext
            (1..3).forEach { producer.d.i(it) }
        }, EmptyCoroutineContext, -3, null)
        assertEquals(listOf(1, 2, 3), collect(flow))
        // The producer must run on Dispatchers.Default although an empty context was supplied.
        assertEquals(Dispatchers.Default, context!![ContinuationInterceptor])
        val failure = IllegalStateException("producer failed")
        // The producer's exception must reach the collector as the same instance.
        assertEquals(failure, assertThrows(IllegalStateException::class.java) { collect(d7.d_2<Any?>({ _, _ -> throw failure }, EmptyCoroutineContext, 0, null)) })
    }

    @Test
    fun updatesDataStore() {
        val store = t0.a0_2 { 1 }
        val add = { n: Int -> store.c({ v, _ -> v as Int + n }, done) }
        // Starting from 1, adding 2 returns 3 and adding 10 returns 13.
        assertEquals(3, add(2))
        assertEquals(13, add(10))
        // A failing transform must propagate its exception and leave 13 stored, as the collected
        // data shows.
        assertThrows(ArithmeticException::class.java) { store.c({ _, _ -> 1 / 0 }, done) }
        assertEquals(listOf(13), collect(store.data))
    }

    @Test
    fun dataFlowEmitsValueOrThrowsReadFailure() {
        assertEquals(listOf("stored"), collect(t0.a0_2 { "stored" }.data))
        val failure = RuntimeException("unreadable")
        assertEquals(failure, assertThrows(RuntimeException::class.java) { collect(t0.a0_2<Any?> { throw failure }.data) })
    }

    @Test
    fun setsKeysInSettings() {
        val store = t0.a0_2 { emptyMap<String, Any?>() }
        val settings = j4.c_2(store)
        settings.set("theme", "dark", done)
        settings.set("size", 3, done)
        // Two sets must merge into one stored map holding both keys.
        assertEquals(listOf(mapOf("theme" to "dark", "size" to 3)), collect(store.data))
    }

    @Test
    fun statResolvesOrRejects() {
        val file = File.createTempFile("stat", ".txt").apply { writeText("12345") }
        val plugin = FilesystemPlugin()
        val found = PluginCall("stat")
        plugin.stat(found, file.path)
        // The text 12345 is five bytes, so the resolved size is 5.
        assertEquals(5, found.resolved.getInt("size"))
        val missing = PluginCall("stat")
        plugin.stat(missing, file.path + ".missing")
        assertNull(missing.resolved)
        // A missing path rejects with a message that starts with stat and says the file does not
        // exist, and nothing is resolved.
        assertTrue(missing.rejected, missing.rejected.startsWith("stat") && missing.rejected.contains("does not exist"))
    }

    @Test
    fun runsBlockOnReceiver() {
        val task = c6.f0_2(File("."))
        var seen: List<Any?>? = null
        // Selector 6 must call the block with the argument first, then the receiver task.
        MultiStepCoroutine({ a: Any?, b: Any?, _: Any? -> seen = listOf(a, b) }, "argument", null, 6).invoke(task, done)
        assertEquals(listOf("argument", task), seen)
    }
}
