package com.telsarix.enginesdk.up;

/**
 * Steps of one update or authentication task, called on the task's thread.
 */
public interface UpdateTaskObserver {
    void prepare();

    void updateProgress(int progress, int step, int curDownFiles, int totalDownFiles, int curUpdateFiles, int totalUpdateFiles);

    /**
     * Applies the downloaded data of the domain (0: engine service data); non-zero fails the task.
     */
    int apply(int domain);

    void cancel(int result);

    void collect(int result);

    void report(int result, Object resultObject);

    void done(int result);
}
