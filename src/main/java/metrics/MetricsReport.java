package metrics;

import java.util.List;
import java.util.Map;

/** Events dropped between two times, per log source and reason. */
public final class MetricsReport {
    public final long fromMs, toMs;
    public final List<Map.Entry<String, Map<DropReason, Long>>> sources;
    public final String namespace;

    public MetricsReport(long fromMs, long toMs, List sources, String namespace) {
        this.fromMs = fromMs;
        this.toMs = toMs;
        this.sources = sources;
        this.namespace = namespace;
    }
}
