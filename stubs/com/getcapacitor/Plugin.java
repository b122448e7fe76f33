// Stand-in for the Capacitor bridge's plugin base: it records the events sent to the web side.
package com.getcapacitor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Plugin {
    public final Map<String, JSONObject> notified = new HashMap<>();

    public void notifyListeners(String eventName, JSONObject data) {
        notified.put(eventName, data);
    }
}
