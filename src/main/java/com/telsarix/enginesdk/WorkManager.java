package com.telsarix.enginesdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs registered work objects one at a time on a worker thread. A non-duplicatable work equal to
 * one already queued is refused (-1).
 */
class WorkManager {
    private final List<WorkObject> list = new ArrayList<>();
    private Thread worker;

    synchronized int register(WorkObject work) {
        if (!work.isDuplicatable()) {
            for (WorkObject w : list)
                if (w.equals(work))
                    return -1;
        }
        work.setStatus(WorkObject.STATUS.STATUS_REQUEST);
        list.add(work);
        if (worker == null) {
            worker = new Thread(this::runAll, "WorkManager");
            worker.start();
            return 0;
        }
        return 1;
    }

    synchronized void clearList() {
        for (WorkObject w : list)
            w.setStatus(WorkObject.STATUS.STATUS_CANCEL);
        list.clear();
    }

    private void runAll() {
        while (true) {
            WorkObject work;
            synchronized (this) {
                if (list.isEmpty()) {
                    worker = null;
                    return;
                }
                work = list.remove(0);
            }
            work.setStatus(WorkObject.STATUS.STATUS_START);
            WorkObject.Result result = work.start();
            work.setResult(result);
            work.setStatus(WorkObject.STATUS.STATUS_FINISH);
            work.done(result);
            work.setStatus(WorkObject.STATUS.STATUS_DONE);
        }
    }
}
