package com.telsarix.enginesdk;

import java.util.concurrent.CountDownLatch;

public interface PrePendingTask {
    CountDownLatch getLock();
}
