package com.dalleria.common.http;

import android.os.Bundle;

/**
 * Receives the outcome of an asynchronous request to the server: the operation (RaonHttpRequest.UAF_Operation
 * or UAF_Operation_Completion) and the result bundle (RESULT, DATA or ERRORCODE/ERRORMSG, COMMAND_ID).
 */
public interface IRaonHTTPCallback {

    void onResult(int mode, Bundle result);
}
