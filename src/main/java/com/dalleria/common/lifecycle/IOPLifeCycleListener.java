package com.dalleria.common.lifecycle;

/**
 * Told by OPLifeCycleManager when the app goes to the background during a running request.
 */
public interface IOPLifeCycleListener {

    void onStopBackground(boolean inBackground);
}
