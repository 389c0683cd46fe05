package com.dalleria.common.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the app's process: when it stops (goes to the background), every observer added by a running request
 * is told (onStopBackground).
 */
public class OPLifeCycleManager implements DefaultLifecycleObserver {
    private static OPLifeCycleManager instance;

    private final List<IOPLifeCycleListener> observers = new ArrayList<>();
    private boolean watching = false;

    public static synchronized OPLifeCycleManager getInstance() {
        if (instance == null) {
            instance = new OPLifeCycleManager();
        }
        return instance;
    }

    public synchronized void addObserver(IOPLifeCycleListener observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        if (!watching) {
            watching = true;
            new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(this));
        }
    }

    public synchronized void removeObserver(IOPLifeCycleListener observer) {
        observers.remove(observer);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        List<IOPLifeCycleListener> current;
        synchronized (this) {
            current = new ArrayList<>(observers);
        }
        for (IOPLifeCycleListener observer : current) {
            observer.onStopBackground(true);
        }
    }
}
