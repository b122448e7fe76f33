// Stand-in for the SDK's graph response: it carries an error message or none.
package com.facebook;

public class GraphResponse {
    public final String error;

    public GraphResponse(String error) {
        this.error = error;
    }
}
