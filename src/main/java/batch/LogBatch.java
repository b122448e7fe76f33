package batch;

import java.util.List;

/** One batch of log events to upload. */
public final class LogBatch {
    public final List<?> events;

    public LogBatch(List<?> events) {
        this.events = events;
    }
}
