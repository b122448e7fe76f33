package backend;

import batch.LogBatch;
import content.PlatformContentBuilder;
import json.EncoderConfig;

/** Log upload backend settings: the read timeout and the JSON encoders for a log batch. */
public final class HttpBackend {
    public final int readTimeout;
    public final PlatformContentBuilder encoder;

    public HttpBackend(int readTimeout) {
        this.readTimeout = readTimeout;
        EncoderConfig config = new EncoderConfig();
        config.objectEncoders.put(LogBatch.class, (v, w) -> w.add("events", ((LogBatch) v).events));
        config.ignoreNullValues = true;
        encoder = new PlatformContentBuilder(config);
    }
}
