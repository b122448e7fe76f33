// Stand-in for the plugin call helpers: resolve and reject.
package f3

import com.getcapacitor.PluginCall
import org.json.JSONObject

object b_2 {
    fun t(call: PluginCall, data: JSONObject, defaults: Int) = call.resolve(data)

    fun s(call: PluginCall, message: String) = call.reject(message)
}
