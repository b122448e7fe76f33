package tasks;

/** One small task: it completes once, with a result or an exception. */
public final class TaskResult {
    public boolean complete;
    public Object result;
    public Exception exception;

    public void setResult(Object result) {
        this.result = result;
        complete = true;
    }

    public void setException(Exception e) {
        exception = e;
        complete = true;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }
}
