// Stand-ins for the filesystem plugin's options, file metadata and not-found error.
package c6

import java.io.File

class g0_2(val path: String)

class z_2(val encoding: String?)

class o_2(path: String, cause: Throwable?) : Exception("File does not exist: $path", cause)

class f0_2(val file: File) {
    fun W() = mapOf("type" to if (file.isDirectory) "directory" else "file", "size" to file.length(), "mtime" to file.lastModified(), "uri" to file.toURI().toString())
}
