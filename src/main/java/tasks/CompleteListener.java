package tasks;

/** Called when a task completes, successfully or not. */
public interface CompleteListener {
    void onTaskComplete(TaskResult task);
}
