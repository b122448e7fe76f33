package events;

/** The transport that events are sent through. */
public final class EventContext {
    public final String name;

    public EventContext(String name) {
        this.name = name;
    }
}
