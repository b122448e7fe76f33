// Stand-ins for the filesystem plugin and its controller: stat and chunked reads for a plugin call.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.capacitorjs.plugins.filesystem

import app.filesystem.coroutines.MultiStepCoroutine
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject

class FilesystemController {
    fun d(options: c6.g0_2, cont: Continuation<Any?>): Any? = runCatching {
        val file = File(options.path)
        if (!file.exists()) throw c6.o_2(options.path, null)
        c6.f0_2(file)
    }.value
}

class FilesystemPlugin : Plugin() {
    private val controller = FilesystemController()
    private val done = Continuation<Any?>(EmptyCoroutineContext) {}

    fun getController() = controller

    /**
     * The path is passed in directly here, whereas Capacitor's stat takes only the call and reads
     * the path from it.
     */
    fun stat(call: PluginCall, path: String) = MultiStepCoroutine(this, c6.g0_2(path), call, null, 5).invoke(null, done)

    fun readFileInChunks(call: PluginCall, path: String, encoding: String?) =
        MultiStepCoroutine(path, c6.z_2(encoding), null, 0).invoke(c7.c_2<Any?> { chunk, _ -> call.resolve(JSONObject().put("data", chunk)) }, done)
}
