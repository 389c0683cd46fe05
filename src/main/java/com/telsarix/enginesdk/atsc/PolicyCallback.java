package com.telsarix.enginesdk.atsc;

public interface PolicyCallback {
    void done(int result, ATSCPolicy policy);
}
