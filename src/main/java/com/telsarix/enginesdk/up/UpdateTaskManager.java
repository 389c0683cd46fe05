package com.telsarix.enginesdk.up;

import com.telsarix.enginesdk.PrePendingTask;
import com.telsarix.enginesdk.SDKLogger;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one update or authentication at a time on its own thread: prepare, engine work with
 * progress, apply of the downloaded data, then collect, report and done. The latch is open
 * (count 0 or null) whenever no task runs.
 */
public class UpdateTaskManager implements PrePendingTask {
    private static final String TAG = "UpdateTaskManager";
    private volatile CountDownLatch lock;
    private volatile boolean cancelled;

    interface Progress {
        void update(int progress, int step, int curDownFiles, int totalDownFiles, int curUpdateFiles, int totalUpdateFiles);

        boolean isCancelled();
    }

    @Override
    public CountDownLatch getLock() {
        return lock;
    }

    private synchronized boolean isRunning() {
        return lock != null && lock.getCount() > 0;
    }

    /**
     * 0 when the update was started, -3 while another task is running.
     */
    public synchronized int updateInternal(final String license, final UpdateElement element, final UpdateTaskObserver observer) {
        if (isRunning())
            return -3;
        start(observer, new Task() {
            @Override
            public int run(UpdateResult result, Progress progress) {
                int ret = EngineManagerWrapper.update(license, element, result, progress);
                if (ret >= 0 && !progress.isCancelled()) {
                    int applied = observer.apply(0);
                    if (applied != 0)
                        ret = applied;
                }
                return ret;
            }
        }, new UpdateResult());
        return 0;
    }

    public synchronized int authenticateInternal(final AuthElement element, final UpdateTaskObserver observer) {
        if (isRunning())
            return -3;
        start(observer, new Task() {
            @Override
            public int run(UpdateResult result, Progress progress) {
                return EngineManagerWrapper.authenticate(element, (AuthResult) result);
            }
        }, new AuthResult());
        return 0;
    }

    private interface Task {
        int run(UpdateResult result, Progress progress);
    }

    private void start(final UpdateTaskObserver observer, final Task task, final UpdateResult result) {
        cancelled = false;
        final CountDownLatch latch = new CountDownLatch(1);
        lock = latch;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret;
                try {
                    observer.prepare();
                    ret = task.run(result, new Progress() {
                        @Override
                        public void update(int progress, int step, int curDown, int totalDown, int curUpdate, int totalUpdate) {
                            observer.updateProgress(progress, step, curDown, totalDown, curUpdate, totalUpdate);
                        }

                        @Override
                        public boolean isCancelled() {
                            return cancelled;
                        }
                    });
                    if (cancelled) {
                        ret = -1031;
                        observer.cancel(ret);
                    }
                    observer.collect(ret);
                    observer.report(ret, result);
                    observer.done(ret);
                } catch (Throwable t) {
                    SDKLogger.normalLog(TAG, "task error. " + t);
                } finally {
                    latch.countDown();
                }
            }
        }, TAG).start();
    }

    /**
     * 0 when a running task was asked to stop, -1052 when none runs.
     */
    public int cancelUpdate() {
        if (!isRunning())
            return -1052;
        cancelled = true;
        return 0;
    }

    public void clear() {
        cancelUpdate();
    }

    public void unload() {
        cancelled = true;
    }

    /**
     * Releases waiters of a task that will not finish because the updater goes away.
     */
    public void unlockIfNeedRestoreAll() {
        CountDownLatch latch = lock;
        if (latch != null && cancelled)
            latch.countDown();
    }
}
