package com.telsarix.enginesdk.up;

public interface UpdateCallback {
    void onError(int result, UpdateResult updateResult);

    void onCancel(int result, UpdateResult updateResult);

    void onComplete(int result, UpdateResult updateResult);

    void onUpdateProgress(int progress, int step, int curDownFiles, int totalDownFiles, int curUpdateFiles, int totalUpdateFiles);
}
