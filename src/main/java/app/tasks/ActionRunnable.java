/*
 * Runnable that passes its stored argument to a TaskCallback's handle when run; both switch
 * branches make the same call, so every type value behaves alike.
 */
package app.tasks;

import model.TaskArgument;

import listener.TaskCallback;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final TaskCallback target;
    public final TaskArgument argument;

    public ActionRunnable(TaskCallback target, TaskArgument argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                target.handle(argument);
                break;
            default:
                target.handle(argument);
                break;
        }
    }
}
