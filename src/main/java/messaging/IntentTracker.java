package messaging;

import android.content.Intent;
import java.util.HashSet;
import java.util.Set;

/** Tracks intents whose work has started until complete is called for them. */
public final class IntentTracker {
    public static final Set<Intent> started = new HashSet<>();

    public static void start(Intent intent) {
        started.add(intent);
    }

    public static void complete(Intent intent) {
        started.remove(intent);
    }
}
