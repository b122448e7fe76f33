// Stand-in for the Capacitor bridge's plugin call: it records what the call was answered with.
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {
    public final String methodName;
    public JSONObject resolved;
    public String rejected;

    public PluginCall(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void resolve(JSONObject data) {
        resolved = data;
    }

    public void reject(String message) {
        rejected = message;
    }
}
