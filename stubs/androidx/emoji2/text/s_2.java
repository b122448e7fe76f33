// Stand-in for the log transport's send request and upload scheduler: it records what it is asked to schedule.
package androidx.emoji2.text;

import events.EventContext;
import java.util.ArrayList;
import java.util.List;

public class s_2 {
    public Object d;
    public Object e;
    public Object f;
    public final List<String> scheduled = new ArrayList<>();

    public void t(EventContext context, int attempt, boolean force) {
        scheduled.add(context.name + " attempt " + attempt + (force ? " forced" : ""));
    }
}
