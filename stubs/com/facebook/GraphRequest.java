// Stand-in for the SDK's graph request: only its callback for a JSON object answer.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject json, GraphResponse response);
    }
}
