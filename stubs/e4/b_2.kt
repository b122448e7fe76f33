// Stand-in for the bridge's JSON helper.
package e4

import org.json.JSONObject

object b_2 {
    fun h(values: Map<String, Any?>) = JSONObject(values)
}
