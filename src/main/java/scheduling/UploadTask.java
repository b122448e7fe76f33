package scheduling;

/** Metrics upload work on an event store. */
public final class UploadTask {
    public final Object store;

    public UploadTask(Object store) {
        this.store = store;
    }
}
