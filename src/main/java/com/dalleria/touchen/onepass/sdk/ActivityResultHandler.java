/*
 * Handles request-completion messages whose Bundle carries an action name, a "RESULT" flag and a
 * "DATA" JSON string, and turns each one into calls on the controller it was built with. The
 * action name is first mapped to a branch index by hash code and then by equality. Each branch
 * parses the response, often stores the parsed transaction on the controller, and ends the flow
 * with completeRequest, deliverResult, finishWithError or a next-step handler. A false result flag
 * skips parsing and forwards the bundle's "ERRORCODE" and "ERRORMSG". Several branches return
 * early when log collection is on and the controller reports a pending log send, leaving the
 * controller to continue the flow.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.dalleria.common.OPHandler;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.SdkResponseParser;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.structs.KeyValuePair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every message is applied to the one controller passed in, so it must be built with the
 * controller whose state these responses update.
 */
class ActivityResultHandler extends OPHandler {

    final OnePassMainController activity;


    /**
     * Constructor
     *
     * @param scanActivity
     */
    ActivityResultHandler(final OnePassMainController scanActivity) {
        activity = scanActivity;
    }


    @Override
    public void handleMessage(final Message message) {

        OnePassLogger.d("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString(""));

        String reqAction = message.getData().getString(MetadataTOCJwt.unmask(""));
        // DATA holds the raw server response as a JSON string, and each branch parses it itself.
        String resultData = message.getData().getString("DATA");
        // getBoolean gives false when RESULT is absent, so a message without it takes the error
        // path at the end.
        boolean reqResult = message.getData().getBoolean("RESULT");

        OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + reqAction);
        OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + reqResult);

        // Without a context the controller can't parse responses or start views, so the message is
        // dropped and no result is delivered.
        if (activity.context == null) {
            return;
        }

        // Branch index for the second switch; -1 means no branch and falls to its default, which
        // does nothing.
        int action = 1;
        if (reqResult) {
            // Maps the request name to the index of its handling branch
            switch (reqAction.hashCode()) {
                // Each case checks with equals again because different strings can share a hash
                // code; a mismatch gives -1.
                case -1432135046:
                    action = reqAction.equals(VerificationMethodDescriptor.unmaskString("")) ? 3 : -1;
                    break;
                case -1393456146:
                    action = reqAction.equals("requestServiceAuth") ? 4 : -1;
                    break;
                case -1007481539:
                    action = reqAction.equals("bizReqCheck") ? 0 : -1;
                    break;
                case -970550714:
                    action = reqAction.equals("requestTokenSelect") ? 9 : -1;
                    break;
                case -948589411:
                    action = reqAction.equals("reportLocalAuthFail") ? 7 : -1;
                    break;
                case -903375341:
                    action = reqAction.equals("requestTokenUpdate") ? 8 : -1;
                    break;
                case -736244955:
                    action = reqAction.equals("deleteTokens") ? 11 : -1;
                    break;
                case 144083969:
                    action = reqAction.equals("requestServiceRelease") ? 5 : -1;
                    break;
                case 460238456:
                    action = reqAction.equals("") ? 12 : -1;
                    break;
                case 1389976636:
                    action = reqAction.equals("requestServiceRegist") ? 6 : -1;
                    break;
                case 1461509384:
                    action = reqAction.equals(MetadataTOCJwt.unmask("")) ? 2 : -1;
                    break;
                case 1466705187:
                    action = reqAction.equals("checkTokenStatus") ? 10 : -1;
                    break;
                case 1740203121:
                    action = reqAction.equals(VerificationMethodDescriptor.unmaskString("")) ? 1 : -1;
                    break;
                default:
                    action = -1;
                    break;
            }

            // Indices 1 and 2, 4 to 6, and 8 and 9 share branches, and every branch runs only when
            // reqResult is true.
            switch (action) {
                case 0:
                {
                    try {
                        OnePassLogger.i("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString("") + resultData);
                        // A malformed response throws JSONException, which is caught below and
                        // reported as 6020.
                        JSONObject resultObj = new JSONObject(resultData);
                        // resultCode is required, and a missing key also throws JSONException and
                        // so gives 6020.
                        String resultCode = resultObj.getString("resultCode");
                        String resultMsg;
                        if (resultObj.has("resultMsg")) {
                            resultMsg = resultObj.getString("resultMsg");
                        } else {
                            resultMsg = MetadataTOCJwt.unmask("");
                        }
                        OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + resultCode);

                        // Any resultCode other than the empty string ends the flow here: with
                        // resultData it is delivered as a parsed bundle, and without it it is
                        // reported as an error carrying that code.
                        if (!"".equals(resultCode)) {
                            if (resultObj.has("resultData")) {
                                activity.deliverResult(Integer.valueOf(resultCode), resultMsg,
                                        activity.parseResultData(resultObj.getString("resultData")));
                                break;
                            }
                            activity.finishWithError(Integer.valueOf(resultCode).intValue(), resultMsg);
                            break;
                        }

                        // Only the success code gets here, and the parsed transaction is kept on
                        // the controller for the view and later steps.
                        activity.transaction = SdkResponseParser.parseServerInit(resultData, activity.context);

                        // getJSONObject throws when resultData is missing or isn't an object, so a
                        // success response without it ends as error 6020.
                        JSONObject resultDataJson = resultObj.getJSONObject("resultData");
                        if (resultDataJson != null && resultDataJson.has(VerificationMethodDescriptor.unmaskString(""))) {
                            activity.resultDataValue = resultDataJson.getString(MetadataTOCJwt.unmask(""));
                        }

                        // When logs are collected, the full response is logged, and a pending log
                        // send reported by the controller takes over: the handler returns before
                        // the view starts, and the final debug log is skipped as well.
                        if (OPLoggerManager.GetIsCollectLog()) {
                            OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + resultData);

                            if (activity.checkPendingLogSend())
                            {
                                return;
                            }
                        }

                        // If no plain-text view is started, the request completes at once with
                        // 1200.
                        if (!activity.startPlainView()) {
                            activity.completeRequest(1200, null);
                        }

                    } catch (OPException e) {
                        OnePassLogger.e("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + e.getMessage());
                        // An OPException keeps its own code and message when it is passed to
                        // finishWithError.
                        activity.finishWithError(e.getCode(), e.getMessage());
                    }  catch (JSONException e) {
                        OnePassLogger.e("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + e.getMessage());
                        activity.finishWithError(6020, e.getMessage());
                    }

                    break;
                }
                case 1:
                case 2:
                {
                    try {
                        OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + resultData);
                        // Indices 1 and 2 share the parsing and the log check and differ only in
                        // the next step chosen below.
                        activity.transaction = SdkResponseParser.parseServerInit(resultData, activity.context);

                        if (OPLoggerManager.GetIsCollectLog()) {
                            OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + resultData);

                            if (activity.checkPendingLogSend())
                            {
                                return;
                            }
                        }

                        // This comparison ignores case, unlike the equals in the hash switch; the
                        // matching name goes to handleAuthTransaction and the other name to
                        // handleP7Sign.
                        if (VerificationMethodDescriptor.unmaskString("").equalsIgnoreCase(reqAction)) {
                            activity.handleAuthTransaction();
                        } else {
                            activity.handleP7Sign();
                        }

                    } catch (OPException e) {
                        OnePassLogger.e("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString("") + e.getMessage());
                        activity.finishWithError(e.getCode(), e.getMessage());
                    }

                    break;
                }

                case 3:
                {
                    try {
                        // The key of the parsed pair decides the outcome: a match completes with
                        // 1200, while a null pair or any other key completes with -1.
                        KeyValuePair result = SdkResponseParser.parseKeyInfo(resultData);
                        if (result != null && "".equals(result.getKey())) {
                            activity.completeRequest(1200, null);
                        } else {
                            activity.completeRequest(-1, null);
                        }
                    } catch (OPException e) {
                        OnePassLogger.e("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString("") + e.getMessage());
                        activity.finishWithError(e.getCode(), e.getMessage());
                    }

                    break;
                }

                case 4:
                case 5:
                case 6:
                {
                    if (reqResult) {
                        // This branch runs only inside the success path, so the raw response goes
                        // to handleResponse for parsing.
                        activity.handleResponse(resultData);
                    } else {
                        activity.finishWithError(message.getData().getInt("ERRORCODE"), message.getData().getString("ERRORMSG"));
                    }

                    break;
                }

                // 로컬인증 실패 응답
                case 7:
                {
                    OnePassLogger.i("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString(""));
                    // Starts empty so that a result is still delivered when the response has no
                    // resultData or fails to parse.
                    Bundle bundle = new Bundle();

                    int resultCode;
                    String resultMsg;

                    try {
                        JSONObject resultObj = new JSONObject(resultData);
                        if (resultObj.has("resultData")) {
                            String jsonResultData = resultObj.getString("resultData");
                            bundle = activity.parseResultData(jsonResultData);
                        }

                        // Code and message come from the controller's stored failAuthContext and
                        // not from the server response, which only supplies the bundle.
                        resultCode = activity.failAuthContext.getResultCode();
                        resultMsg = activity.failAuthContext.getResultMsg();
                    } catch (Exception e) {
                        OnePassLogger.e("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString("") + e.getMessage());
                        // Any failure, including a null failAuthContext, is reported as 6020 with
                        // the exception text, and still goes through deliverResult.
                        resultMsg = e.getMessage();
                        resultCode = 6020;
                    }

                    // Reached in every case, so this branch ends through deliverResult and never
                    // through finishWithError.
                    activity.deliverResult(resultCode, resultMsg, bundle);

                    break;
                }

                case 8:
                case 9: {
                    OnePassLogger.i("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString(""));

                    try {
                        // Same parsing as the init branches, but success ends the request instead
                        // of starting a view or a next step.
                        activity.transaction = SdkResponseParser.parseServerInit(resultData, activity.context);
                        // Runs only after parseServerInit succeeds; a throw skips it and ends the
                        // flow through finishWithError.
                        DataManager.setLastError(activity.transaction.getUserName());

                        if (OPLoggerManager.GetIsCollectLog()) {
                            OnePassLogger.i("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString("") + resultData);

                            if (activity.checkPendingLogSend())
                            {
                                return;
                            }
                        }

                        // Init 요청에 대한 응답이 정상이면 1200을 반환한다
                        activity.completeRequest(1200, null);
                    } catch (OPException e) {
                        OnePassLogger.e("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString("") + e.getMessage());
                        activity.finishWithError(e.getCode(), e.getMessage());
                    }

                    break;
                }

                // 토큰파기체크
                case 10:
                {
                    OnePassLogger.i("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString(""));
                    // Starts at 6039 and changes only once the retrieve level has been read.
                    int nErrorCode = 6039;
                    try {
                        JSONObject json = new JSONObject(resultData);
                        JSONObject resultDataJson = json.getJSONObject("resultData");
                        String resultRetrieveLevel = resultDataJson.getString(MetadataTOCJwt.unmask(""));
                        OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + resultRetrieveLevel);
                        // An empty retrieve level gives 6041 and any other value gives 6042; for
                        // example, a value "1" gives 6042.
                        if ("".equals(resultRetrieveLevel)) {
                            nErrorCode = 6041;
                        } else {
                            nErrorCode = 6042;
                        }
                    } catch (Exception e) {
                        // an unreadable response keeps 6039
                    }
                    // Each outcome of this branch ends here with a null message, so the caller
                    // gets only the code.
                    activity.finishWithError(nErrorCode, null);

                    break;
                }

                case 11: {
                    OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask(""));
                    try {
                        JSONObject json = new JSONObject(resultData);
                        // The response code and message are only logged, and a parse failure is
                        // logged too; neither changes the outcome.
                        String targetRetrieveLevel = json.getString("resultCode");
                        String resultMsg = json.getString("resultMsg");
                        OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + targetRetrieveLevel);
                        OnePassLogger.i("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + resultMsg);
                    } catch (Exception e) {
                        OnePassLogger.e("OPMainActivity", VerificationMethodDescriptor.unmaskString(""), MetadataTOCJwt.unmask("") + e.getMessage());
                    }

                    // Finishes with 1200 whatever the response held.
                    activity.finishWithError(1200, VerificationMethodDescriptor.unmaskString(""));
                    break;
                }
                case 12: {
                    OnePassLogger.i("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString(""));
                    int nErrorCode;
                    String resultMsg = null;
                    try {
                        JSONObject json = new JSONObject(resultData);
                        // Success needs a resultCode key equal to the empty string; the request
                        // then completes with 1200, and nErrorCode 0 stops the error call below,
                        // while a missing or different code gives 6064 with a null message.
                        if (json.has("resultCode") && "".equals(json.getString("resultCode"))) {
                            activity.completeRequest(1200, null);
                            nErrorCode = 0;
                        } else {
                            nErrorCode = 6064;
                        }
                    } catch (Exception e) {
                        OnePassLogger.e("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString("") + e.getMessage());
                        resultMsg = e.getMessage();
                        // Unparseable JSON is reported as 6039 with the exception text.
                        nErrorCode = 6039;
                    }
                    if (nErrorCode != 0)
                        activity.finishWithError(nErrorCode, resultMsg);

                    break;
                }
                // Index -1, an unknown action, lands here, and nothing is delivered to the
                // controller.
                default:
                    break;
            }
        } else {
            // getInt gives 0 when ERRORCODE is missing, and that 0 is passed on as the error code.
            int errCode = message.getData().getInt("ERRORCODE");
            String errMsg = message.getData().getString("ERRORMSG");
            activity.finishWithError(errCode, errMsg);
        }

        OnePassLogger.d("OPMainActivity", MetadataTOCJwt.unmask(""), VerificationMethodDescriptor.unmaskString(""));
    }
}
