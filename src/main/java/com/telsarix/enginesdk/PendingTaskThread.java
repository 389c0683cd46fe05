package com.telsarix.enginesdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task's execute() on a worker thread and hands its result to done() on the main thread.
 */
public class PendingTaskThread {

    interface TaskRunnable {
        int execute();

        void done(int result);
    }

    /**
     * Returns 1 when the task was accepted, -1 for a null task. The first and last arguments are
     * not used.
     */
    int execute(Object before, final TaskRunnable task, Object after) {
        if (task == null)
            return -1;
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final int result = task.execute();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        task.done(result);
                    }
                });
            }
        }, "PendingTaskThread");
        thread.start();
        return 1;
    }
}
