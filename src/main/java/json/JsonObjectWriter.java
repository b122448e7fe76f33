/*
 * Writes JSON through android.util.JsonWriter by recursion. A Collection becomes an array, and a
 * class found in objects becomes an object whose encoder writes fields back through add(name,
 * value). Any other class goes to its value encoder or the fallback. finish flushes the output.
 */
package json;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import json.EncoderConfig.Encoder;

/** Writes values as JSON through the encoder registered for each value's class. */
public final class JsonObjectWriter {
    public final JsonWriter out;
    final Map<Class<?>, Encoder> objects, values;
    final Encoder fallback;
    final boolean ignoreNulls;

    public JsonObjectWriter(Writer writer, Map<Class<?>, Encoder> objects, Map<Class<?>, Encoder> values,
            Encoder fallback, boolean ignoreNulls) {
        out = new JsonWriter(writer);
        this.objects = objects;
        this.values = values;
        this.fallback = fallback;
        this.ignoreNulls = ignoreNulls;
    }

    public void add(String name, Object value) throws IOException {
        // With ignoreNulls, a null value drops the name too; without it, the name is written
        // followed by null.
        if (value != null || !ignoreNulls) {
            out.name(name);
            add(value);
        }
    }

    public void add(Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Collection<?> c) {
            out.beginArray();
            for (Object o : c) add(o);
            out.endArray();
        } else if (objects.containsKey(value.getClass())) {
            out.beginObject();
            objects.get(value.getClass()).encode(value, this);
            out.endObject();
        } else {
            values.getOrDefault(value.getClass(), fallback).encode(value, this);
        }
    }

    public void finish() throws IOException {
        out.flush();
    }
}
