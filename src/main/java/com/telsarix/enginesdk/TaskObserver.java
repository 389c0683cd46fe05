package com.telsarix.enginesdk;

public interface TaskObserver {
    void done(int ret);
}
