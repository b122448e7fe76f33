package com.capacitorjs.plugins.pushnotifications;

import com.getcapacitor.Plugin;
import java.util.Collections;
import org.json.JSONObject;
import tasks.TaskResult;

/** Push notifications plugin: reports the outcome of token registration to the web side. */
public class PushNotificationsPlugin extends Plugin {
    public static void c(PushNotificationsPlugin plugin, TaskResult task) {
        boolean ok = task.isSuccessful();
        plugin.notifyListeners(ok ? "registration" : "registrationError", new JSONObject(Collections.singletonMap(
                ok ? "value" : "error", ok ? task.result : task.exception.getMessage())));
    }
}
