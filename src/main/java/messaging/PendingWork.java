package messaging;

import tasks.TaskResult;

/** Work that has been handed off; completion finishes when it is done. */
public final class PendingWork {
    public final TaskResult completion = new TaskResult();
}
