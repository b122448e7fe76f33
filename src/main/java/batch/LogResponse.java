/*
 * Parses a JSON object body and keeps only the nextRequestMillis member; when that member is
 * absent, the field stays 0.
 */
package batch;

import android.util.JsonReader;
import java.io.BufferedReader;
import java.io.IOException;

/** The upload server's answer: how long to wait before the next request. */
public final class LogResponse {
    public long nextRequestMillis;

    public static LogResponse parse(BufferedReader body) throws IOException {
        LogResponse response = new LogResponse();
        JsonReader reader = new JsonReader(body);
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.nextName().equals("nextRequestMillis")) {
                response.nextRequestMillis = reader.nextLong();
            } else {
                // Skipping is needed to step past unknown members, nested values included, before
                // reading the next name.
                reader.skipValue();
            }
        }
        return response;
    }
}
