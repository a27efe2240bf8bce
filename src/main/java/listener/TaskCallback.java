package listener;

import model.TaskArgument;

/**
 * Receives the argument an ActionRunnable forwards.
 */
public interface TaskCallback {
    void handle(TaskArgument argument);
}
