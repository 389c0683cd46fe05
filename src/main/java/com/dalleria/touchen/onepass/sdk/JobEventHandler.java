package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;

/**
 * A job's progress notices (what the job is doing now); they are written to the SDK's log.
 */
class JobEventHandler extends OPHandler {
    final OnePassMainController controller;

    JobEventHandler(OnePassMainController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        OnePassLogger.d("OPMainActivity", "jobEvent", String.valueOf(msg.getData()));
    }
}
