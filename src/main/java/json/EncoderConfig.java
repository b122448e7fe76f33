/*
 * Holds the tables and null policy that JsonObjectWriter's constructor takes. Object encoders
 * write named fields inside braces, value encoders write one bare value, and the fallback throws
 * EncodingException naming the value's class.
 */
package json;

import encoding.EncodingException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Encoders by class for JSON output: object encoders write fields, value encoders one value. */
public final class EncoderConfig {
    public interface Encoder {
        void encode(Object value, JsonObjectWriter writer) throws IOException;
    }

    public final Map<Class<?>, Encoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Encoder> valueEncoders = new HashMap<>();
    public final Encoder fallbackEncoder = (v, w) -> {
        throw new EncodingException("No encoder for " + v.getClass().getName());
    };
    public boolean ignoreNullValues;

    {
        // Strings work with no setup; every other type needs an entry.
        valueEncoders.put(String.class, (v, w) -> w.out.value((String) v));
    }
}
