/*
 * Signs a single transaction, a list of transactions, or a set of mixed sign requests with the
 * certificate and keys loaded from OPBioAuthKeyManager. It then posts a report to
 * ServerConfig.getDeviceBizUrl and hands the results to the caller's Handler. process picks the
 * input form from InfoJob and, for the first two forms, checks the data against expectedHashes
 * through verifyHashes. It then calls signPdf, signP7 or multiSign; each of these loads the stored
 * key, encrypted private key and certificate, and wipes the first two afterwards. Results are kept
 * in fields so sendResult can later pack them into one Bundle, release the key manager and call
 * clear.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;
import com.dalleria.common.OPHandler;
import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.biocertmanager.OPBioCertManager;
import com.dalleria.touchen.onepass.biocertmanager.OPCertManagerHelper;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.context.MultiSignDataContext;
import com.dalleria.touchen.onepass.sdk.context.ReportP7SignContext;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;
import com.dalleria.touchen.onepass.sdk.structs.InfoJob;
import com.dalleria.touchen.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;

import java.util.Arrays;

/**
 * process fills signedData, signedDataList, multiSignResults, rValue and secretKeyBytes, and
 * sendResult reads them. clear does not reset most of these, so a reused instance can carry an
 * earlier job's results into the next sendResult.
 */
public class Pkcs7SignTask {
    private static final String TAG = "OPPkcs7Sign";
    /** Application context */
    private Context context;
    /** Result handler */
    private Handler handler;
    /**
     * Passed as the request argument to RaonHttpRequest.response when process sends its report.
     */
    private final String placeholderQ = "";
    private final String placeholderB = "";
    private final String placeholderP = "";
    private final String placeholderM = "";
    private final String placeholderR = "";
    /** Signed data of a single transaction */
    private byte[] signedData;
    /** Signed data of multiple transactions */
    private byte[][] signedDataList;
    /** R value from the sign response, included in the result bundle */
    private byte[] rValue;
    /** Expected transaction data for integrity verification */
    private byte[][] expectedHashes;
    /** Current job information being processed */
    private InfoJob jobInfo;
    /** Multi-sign response results */
    private ResponseMultiSignDataContext[] multiSignResults;
    /** JSON Web Token */
    String jsonWebToken;
    /** Session key */
    String sessionKey;
    /** Certificate bytes for callback data */
    private byte[] secretKeyBytes;
    
    /**
     * Handles the server response to the sign report.
     */
    
    private OPHandler responseHandler = new Pkcs7SignResponseHandler(this);


    /**
     * Constructor.
     *
     * @param context application context
     * @param handler result handler
     */
    public Pkcs7SignTask(Context context, Handler handler) {
        // Needed by the key manager lookups and the report request. clear nulls it after each
        // result, so setContext must supply it again before the instance runs another job.
        this.context = context;

        this.handler = handler;
    }

    /**
     * Process PKI-based signature operation
     *
     * @param info job information containing transaction data
     */
    public void process(InfoJob info) {
        Bundle returnData = null;
        // respCode stays 0 when the transaction list is empty, because the signing loop never
        // runs, and that 0 is what the report then carries.
        int respCode = 0;
        String respMsg = "";

        try {
            // Stored first so that multiSign (issue type) and sendResult (main job, transaction
            // type) can read it later; a null info throws on the next line into the catch below.
            jobInfo = info;
            String transType = jobInfo.getTransType();
            if (transType == null) transType = "";
            // Built up across the branches and sent once at the end, whether signing succeeded or
            // not.
            ReportP7SignContext reportInfo = new ReportP7SignContext();


            // Branch order decides the input form: a single transaction wins over a list, which
            // wins over multi-sign data, and only the first one present is processed.
            if (jobInfo.getTransaction() != null) {

                // Wrapped in a one-element array for verifyHashes; when expectedHashes is set it
                // must hold exactly one entry, or the check fails and 6057 is reported.
                String[] hashArr = {jobInfo.getTransaction()};
                if (verifyHashes(hashArr)) {
                    // Uses the same Base64URL decoding as verifyHashes, so the bytes signed are
                    // the bytes that were compared.
                    byte[] transactionData = Base64URLHelper.decodeUrl(jobInfo.getTransaction());
                    String strSignType = new String(transactionData);

                    // The transaction type selects signPdf or signP7; both receive the decoded
                    // data and the job's sign request data.
                    if ("".equalsIgnoreCase(transType)) {
                        returnData = signPdf(transactionData, jobInfo.getSignReqDt());
                    } else {
                        returnData = signP7(transactionData, jobInfo.getSignReqDt());
                    }
                    respCode = returnData.getInt("resultCode");
                    respMsg = returnData.getString("resultMsg");

                    // Only a 1200 result keeps the signed bytes and rValue; any other code leaves
                    // signedData null and goes into the report unchanged.
                    if (respCode == 1200) {
                        signedData = returnData.getByteArray("signedData");
                        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + Base64.encodeToString(signedData, Base64.NO_WRAP));
                        reportInfo.setSignedData(Base64.encodeToString(signedData, Base64.NO_WRAP));
                        rValue = returnData.getByteArray(AuthPubKey.decodeString(""));
                    }
                } else {
                    // 6057 marks a mismatch with expectedHashes; no signing is attempted in that
                    // case.
                    respCode = 6057;
                    respMsg = TrustedFacets.decodeString("");
                }
            } else if (jobInfo.getTransactionList() != null) {
                String[] transactionList = jobInfo.getTransactionList();

                // Allocated before verification, so even after a failed check sendResult still
                // finds a non-null array, with all entries null.
                signedDataList = new byte[transactionList.length][];
                String[] resultArr = new String[transactionList.length];

                if (verifyHashes(transactionList)) {
                    for (int i = 0; i < transactionList.length; i++) {
                        byte[] transactionData = Base64URLHelper.decodeUrl(transactionList[i]);

                        // Reset per entry so the code and message always describe the entry just
                        // signed.
                        respMsg = "";
                        respCode = 0;

                        if ("".equalsIgnoreCase(transType)) {
                            returnData = signPdf(transactionData, jobInfo.getSignReqDt());
                        } else {
                            returnData = signP7(transactionData, jobInfo.getSignReqDt());
                        }

                        respCode = returnData.getInt("resultCode");
                        respMsg = returnData.getString("resultMsg");

                        if (respCode == 1200) {
                            signedDataList[i] = returnData.getByteArray("signedData");
                            resultArr[i] = Base64.encodeToString(returnData.getByteArray("signedData"), Base64.NO_WRAP);
                        } else {
                            // Stops at the first failure, leaving that failure's code in respCode.
                            // For example, with three entries where the second returns 6066, slot
                            // 0 is filled, slots 1 and 2 stay null, and 6066 is reported.
                            break;
                        }
                    }

                    // True only if the last processed entry succeeded, which means all did. rValue
                    // comes from the last entry's bundle alone.
                    if (respCode == 1200) {
                        rValue = returnData.getByteArray(AuthPubKey.decodeString(""));
                        OnePassLogger.i(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString("") + resultArr);

                        reportInfo.setSignedDataList(resultArr);
                    }
                } else {
                    respCode = 6057;
                    respMsg = TrustedFacets.decodeString("");
                }
            }
            else if (jobInfo.getMultiSignData() != null && jobInfo.getMultiSignData().length > 0) {
                // multiSign returns the first failing request's bundle, so respCode is either 1200
                // for all requests or the first failure code; only the code is read from it here.
                returnData = multiSign(jobInfo.getMultiSignData());
                respCode = returnData.getInt("resultCode");

                if (respCode == 1200) {
                    // On success the "signedData" key holds ResponseMultiSignDataContext
                    // parcelables, not bytes, because multiSign wrote them over that key.
                    multiSignResults = (ResponseMultiSignDataContext[]) returnData.getParcelableArray("signedData");

                    // Per-item logging runs only when the logger manager allows writing.
                    if (OPLoggerManager.GetIsWritableLog()) {
                        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + multiSignResults.length);
                        for (ResponseMultiSignDataContext multiSignResponse : multiSignResults) {
                            OnePassLogger.i(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + multiSignResponse.toJSON());
                        }
                    }

                    reportInfo.setMultiSignedData(multiSignResults);
                    rValue = returnData.getByteArray(AuthPubKey.decodeString(""));
                }
            } else {
                // 6081: the job carries no transaction, no transaction list and no non-empty
                // multi-sign data.
                respCode = 6081;
                respMsg = TrustedFacets.decodeString("");

            }


            reportInfo.setTrId(DataManager.getLastError());
            // On success the result code field gets a fixed string rather than "1200"; failures
            // carry the numeric code as text.
            reportInfo.setResultCode(respCode == 1200 ? "" : String.valueOf(respCode));
            reportInfo.setResultMessage(respMsg);

            String resultBody = reportInfo.toJSON();

            // responseHandler was created with this task, so delivery to the caller continues from
            // the server's response. This method itself calls sendResult only when an exception
            // occurs.
            RaonHttpRequest.response(context, ServerConfig.getDeviceBizUrl(), placeholderQ, resultBody, responseHandler);
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + e.getMessage());
            // Any exception from the steps above, including those multiSign lets through, is
            // answered with 6039 directly to the Handler, and no report is sent.
            sendResult(6039, AuthPubKey.decodeString(""));
        }

        OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
    }

    /**
     * PDF sign transactional data.
     *
     * @param transactionData The data to be signed
     * @param info SignReqDt data to be signed
     * @return signed data
     */
    private Bundle signPdf(byte[] transactionData, byte[] info) {
        OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));

        // Holds error codes on the early exits; on success it is replaced by the bundle pdfSign
        // returns.
        Bundle returnData = new Bundle();
        OPBioAuthKeyManager bioKeyManager = null;
        byte[] encPrivateKey = null;
        byte[] pmBytes = null;
        byte[] certBytes = null;

        try {
            // All three values are loaded before any check. If a later load throws, finally still
            // wipes whichever arrays were already loaded.
            bioKeyManager = OPBioAuthKeyManager.getInstance(context);
            pmBytes = bioKeyManager.decryptStoredKey();
            encPrivateKey = bioKeyManager.loadEncPrivateKey();
            certBytes = bioKeyManager.loadCertificate();

            // Checked in a fixed order, so when several values are missing the first one decides
            // the code: stored key 6065, then encrypted private key 6066, then certificate 6067.
            if (pmBytes == null) {
                OnePassLogger.e(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                returnData.putInt("resultCode", 6065);
                returnData.putString("resultMsg", TrustedFacets.decodeString(""));

                OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                // Returning here still runs the finally block, so the loaded key arrays are wiped
                // on this exit too.
                return returnData;
            }
            if (encPrivateKey == null) {
                OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                returnData.putInt("resultCode", 6066);
                returnData.putString("resultMsg", AuthPubKey.decodeString(""));

                OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                return returnData;
            }
            if (certBytes == null) {
                OnePassLogger.e(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                returnData.putInt("resultCode", 6067);
                returnData.putString("resultMsg", TrustedFacets.decodeString(""));

                OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                return returnData;
            }

            OPBioCertManager certManager = new OPBioCertManager(context);
            returnData = certManager.pdfSign(transactionData, certBytes, encPrivateKey, pmBytes, info);
            // Kept only after the signing call returned without throwing, so sendResult can give
            // the caller the certificate in Base64 and PEM form.
            secretKeyBytes = certBytes;

            OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
        } catch (OPException e) {
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + e.getMessage());
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + e.getCode());

            // An OPException's own code is passed through; any other exception is mapped to 6063
            // below.
            returnData.putInt("resultCode", e.getCode());
            returnData.putString("resultMsg", e.getMessage());

            OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + e.getMessage());

            returnData.putInt("resultCode", 6063);
            returnData.putString("resultMsg", e.getMessage());

            OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
        } finally {
            // Runs on every exit; the arrays may still be null here if loading failed first. The
            // certificate is not wiped, because secretKeyBytes may refer to it.
            wipeBytes(encPrivateKey);
            wipeBytes(pmBytes);
        }

        return returnData;
    }

    /**
     * P7 sign transactional data.
     *
     * @param transactionData The data to be signed
     * @param info SignReqDt data to be signed
     * @return signed data
     */
    private Bundle signP7(byte[] transactionData, byte[] info) {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));

        Bundle returnData = new Bundle();
        OPBioAuthKeyManager bioKeyManager = null;
        byte[] encPrivateKey = null;
        byte[] pmBytes = null;
        byte[] certBytes = null;

        try {
            bioKeyManager = OPBioAuthKeyManager.getInstance(context);
            // Uses the same load-then-check order and the same codes 6065, 6066, 6067 and 6063 as
            // signPdf; only the final signing call differs.
            pmBytes = bioKeyManager.decryptStoredKey();
            encPrivateKey = bioKeyManager.loadEncPrivateKey();
            certBytes = bioKeyManager.loadCertificate();

            if (pmBytes == null) {
                OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                returnData.putInt("resultCode", 6065);
                returnData.putString("resultMsg", AuthPubKey.decodeString(""));

                OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                return returnData;
            }
            if (encPrivateKey == null) {
                OnePassLogger.e(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                returnData.putInt("resultCode", 6066);
                returnData.putString("resultMsg", TrustedFacets.decodeString(""));

                OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                return returnData;
            }
            if (certBytes == null) {
                OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                returnData.putInt("resultCode", 6067);
                returnData.putString("resultMsg", AuthPubKey.decodeString(""));

                OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                return returnData;
            }

            OPBioCertManager certManager = new OPBioCertManager(context);
            // The returned bundle replaces the error bundle; process reads "resultCode",
            // "resultMsg" and "signedData" from it.
            returnData = certManager.p7Sign(transactionData, certBytes, encPrivateKey, pmBytes, info);
            secretKeyBytes = certBytes;

            OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
        } catch (OPException e) {
            OnePassLogger.e(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString("") + e.getMessage());
            OnePassLogger.e(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString("") + e.getCode());

            returnData.putInt("resultCode", e.getCode());
            returnData.putString("resultMsg", e.getMessage());

            OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
        } catch (Exception e) {
            OnePassLogger.e(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString("") + e.getMessage());

            returnData.putInt("resultCode", 6063);
            returnData.putString("resultMsg", e.getMessage());

            OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
        } finally {
            // Wipes on every exit, including the early returns; the certificate stays available
            // through secretKeyBytes.
            wipeBytes(encPrivateKey);
            wipeBytes(pmBytes);
        }

        return returnData;
    }

    /**
     * Multi transactional data sign.
     *
     * @param transactions A set of data to be signed
     * @return signed data
     */
    private Bundle multiSign(MultiSignDataContext[] transactions) {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));

        // Reassigned to each helper result inside the loop, so after the loop it is the last
        // request's bundle.
        Bundle returnDataBundle = new Bundle();
        OPBioAuthKeyManager bioKeyManager = null;
        byte[] pmBytes = null;
        byte[] encPrivateKey = null;
        byte[] certBytes = null;

        try {
            bioKeyManager = OPBioAuthKeyManager.getInstance(context);
            pmBytes = bioKeyManager.decryptStoredKey();
            encPrivateKey = bioKeyManager.loadEncPrivateKey();
            certBytes = bioKeyManager.loadCertificate();

            // Same 6065, 6066 and 6067 checks as the single-sign methods, applied once for the
            // whole batch.
            if (pmBytes == null) {
                OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                returnDataBundle.putInt("resultCode", 6065);
                returnDataBundle.putString("resultMsg", AuthPubKey.decodeString(""));

                OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                return returnDataBundle;
            }
            if (encPrivateKey == null) {
                OnePassLogger.e(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                returnDataBundle.putInt("resultCode", 6066);
                returnDataBundle.putString("resultMsg", TrustedFacets.decodeString(""));

                OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                return returnDataBundle;
            }
            if (certBytes == null) {
                OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
                returnDataBundle.putInt("resultCode", 6067);
                returnDataBundle.putString("resultMsg", AuthPubKey.decodeString(""));

                OnePassLogger.d(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString(""));
                return returnDataBundle;
            }

            // The job's issue type picks the helper instance and decides whether p1Sign receives
            // the request's sign request data.
            String issueType = jobInfo.getIssueType();
            if (issueType == null) {
                issueType = "";
            }

            OPCertManagerHelper certManagerHelper =
                    OPCertManagerHelper.getInstance(issueType, context);

            // One result slot per request, in request order.
            ResponseMultiSignDataContext[] signedResults =
                    new ResponseMultiSignDataContext[transactions.length];
            for (int i = 0; i < transactions.length; i++) {
                MultiSignDataContext txn = transactions[i];
                String signType = txn.getSignType();
                OnePassLogger.i(TAG, TrustedFacets.decodeString(""), AuthPubKey.decodeString("") + signType);

                // signType selects p1Sign or document signing; for document signing, tranType then
                // selects pdfSign or p7Sign.
                if ("".equals(signType)) {
                    if (TrustedFacets.decodeString("").equalsIgnoreCase(issueType)) {
                        returnDataBundle = certManagerHelper.p1Sign(
                                txn.getTranDataToByte(),
                                certBytes,
                                encPrivateKey,
                                pmBytes,
                                txn.getSignReqDtToByte()
                        );
                    } else {
                        // Other issue types get null in place of the sign request data.
                        returnDataBundle = certManagerHelper.p1Sign(
                                txn.getTranDataToByte(),
                                certBytes,
                                encPrivateKey,
                                pmBytes,
                                null
                        );
                    }
                } else if ("".equals(signType)) {
                    OnePassLogger.i(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + txn.getTranType());
                    if ("".equalsIgnoreCase(txn.getTranType())) {
                        returnDataBundle = certManagerHelper.pdfSign(
                                txn.getTranDataToByte(),
                                certBytes,
                                encPrivateKey,
                                pmBytes,
                                txn.getSignReqDtToByte()
                        );
                    } else {
                        returnDataBundle = certManagerHelper.p7Sign(
                                txn.getTranDataToByte(),
                                certBytes,
                                encPrivateKey,
                                pmBytes,
                                txn.getSignReqDtToByte()
                        );
                    }
                }

                // Checked after each request. The first code other than 1200 returns that bundle
                // at once, without the result array, and finally still wipes the keys.
                if (returnDataBundle.getInt("resultCode") == 1200) {
                    ResponseMultiSignDataContext result = new ResponseMultiSignDataContext();
                    result.setSignReqId(txn.getSignReqId());
                    result.setSignType(txn.getSignType());
                    result.setTranType(txn.getTranType());
                    // Copies the request's id and types next to its Base64 signature so the caller
                    // can match each result to its request.
                    result.setSignedData(Base64.encodeToString(returnDataBundle.getByteArray("signedData"), Base64.NO_WRAP));
                    signedResults[i] = result;
                } else {
                    return returnDataBundle;
                }
            }

            // Written under the same key as the byte array from the last helper result, replacing
            // it. process reads it back as parcelables and takes rValue from this same bundle.
            returnDataBundle.putParcelableArray("signedData", signedResults);
            secretKeyBytes = certBytes;

            OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
        } catch (OPException e) {
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + e.getMessage());
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + e.getCode());
            returnDataBundle.putInt("resultCode", e.getCode());
            returnDataBundle.putString("resultMsg", e.getMessage());

            OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
        } finally {
            // Runs on every exit, including the early return on a failed request.
            wipeBytes(pmBytes);
            wipeBytes(encPrivateKey);
        }

        return returnDataBundle;
    }

    /**
     * Returns the stored key bytes, or null if they are unavailable.
     *
     * @return stored key bytes
     */
    private byte[] getPublicKey() {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));

        byte[] pmBytes = null;
        try {
            OPBioAuthKeyManager bioAuthDocManager = OPBioAuthKeyManager.getInstance(context);
            // An exception is logged and turns into a null return rather than propagating.
            pmBytes = bioAuthDocManager.decryptStoredKey();
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + e.getMessage());
        }

        if (pmBytes == null) {
            OnePassLogger.w(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
        }

        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
        return pmBytes;
    }

    /**
     * Verifies decoded transaction data against the expected values.
     * Passes when no expected values are set.
     *
     * @param transactions transaction data strings to verify
     * @return true if all values match, false otherwise
     */
    private boolean verifyHashes(String[] transactions) {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""),
                TrustedFacets.decodeString(""));

        // With no expected values there is nothing to check, so every input passes.
        if (expectedHashes == null) {
            OnePassLogger.w(TAG, AuthPubKey.decodeString(""),
                    TrustedFacets.decodeString(""));
            OnePassLogger.d(TAG, AuthPubKey.decodeString(""),
                    TrustedFacets.decodeString(""));
            return true;
        }

        // The counts must match exactly. For example, two expected values against one transaction
        // return false before anything is decoded.
        if (transactions.length != expectedHashes.length) {
            OnePassLogger.w(TAG, AuthPubKey.decodeString(""),
                    TrustedFacets.decodeString(""));
            OnePassLogger.d(TAG, AuthPubKey.decodeString(""),
                    TrustedFacets.decodeString(""));
            return false;
        }

        for (int i = 0; i < transactions.length; i++) {
            // Uses the same decoding process applies before signing, so the comparison covers
            // exactly the signed bytes.
            byte[] data = Base64URLHelper.decodeUrl(transactions[i]);

            // Arrays.equals compares length and every byte. The first mismatch ends the check
            // after both values are hex-dumped to the log.
            if (!Arrays.equals(data, expectedHashes[i])) {
                OnePassLogger.w(TAG, AuthPubKey.decodeString(""),
                        TrustedFacets.decodeString(""));

                OnePassLogger.w(TAG, AuthPubKey.decodeString(""),
                        TrustedFacets.decodeString(""));
                OnePassLogger.printHex(expectedHashes[i]);
                OnePassLogger.w(TAG, AuthPubKey.decodeString(""),
                        TrustedFacets.decodeString(""));
                OnePassLogger.printHex(data);

                OnePassLogger.d(TAG, AuthPubKey.decodeString(""),
                        TrustedFacets.decodeString(""));
                return false;
            }
        }

        OnePassLogger.i(TAG, AuthPubKey.decodeString(""),
                TrustedFacets.decodeString(""));

        OnePassLogger.d(TAG, AuthPubKey.decodeString(""),
                TrustedFacets.decodeString(""));
        return true;
    }

    /***
     * Sends PKI signature result back to the caller via Handler message.
     *
     * @param resultCode result code (1200 for success)
     * @param message result message
     */
    void sendResult(int resultCode, String message) {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString(""));
        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + resultCode);
        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), TrustedFacets.decodeString("") + message);

        // Obtained from the caller's handler, so the message is delivered to that handler's
        // target.
        Message handlerMessage = handler.obtainMessage();

        Bundle bundle = new Bundle();
        // Reads jobInfo, so this method depends on process having assigned it first.
        bundle.putString(AuthPubKey.decodeString(""), jobInfo.getMainJob());
        bundle.putInt("RESULT", resultCode);
        bundle.putString(TrustedFacets.decodeString(""), message);

        // Each result kind is added only when its field is set, so the Bundle holds whatever the
        // fields currently contain.
        if (signedData != null) {
            // The key is chosen from the job's raw transaction type, read again here rather than
            // from the local value process normalised.
            if ("".equalsIgnoreCase(jobInfo.getTransType())) {
                bundle.putByteArray("PDFSignedData", signedData);
            } else {
                bundle.putByteArray("p7SignedData", signedData);
            }
        }

        if (signedDataList != null) {
            if ("".equalsIgnoreCase(jobInfo.getTransType())) {
                // A byte[][] is stored with putSerializable, since Java arrays are Serializable.
                bundle.putSerializable("PDFSignedDataList", signedDataList);
            } else {
                bundle.putSerializable("p7SignedDataList", signedDataList);
            }
        }

        // Multi-sign results are added twice: as a JSON array string built from each toJsonObject,
        // and as the parcelable array itself.
        if (multiSignResults != null && multiSignResults.length > 0) {
            JsonArray jsonMultiSignResults = new JsonArray();

            for (ResponseMultiSignDataContext responseMultiSignDataContext : multiSignResults) {
                jsonMultiSignResults.add(responseMultiSignDataContext.toJsonObject());
            }
            bundle.putString("multiSignData", jsonMultiSignResults.toString());

            bundle.putParcelableArray("multiSignDataParcelable", multiSignResults);
        }

        if (rValue != null) {
            bundle.putByteArray("RValue", rValue);
        }

        if (jsonWebToken != null && !jsonWebToken.isEmpty()) {
            bundle.putString("JsonWebToken", jsonWebToken);
        }

        if (sessionKey != null && !sessionKey.isEmpty()) {
            bundle.putString("sessionKey", sessionKey);
        }

        if (secretKeyBytes != null) {
            // Both encodings are computed before wipeBytes runs on the certificate array below.
            bundle.putString("",
                    Base64.encodeToString(secretKeyBytes, Base64.NO_WRAP));
            bundle.putString("",
                    RaonUtil.encodeToPEM(secretKeyBytes));

            wipeBytes(secretKeyBytes);
        }

        // Shared extras are cleared and the key manager released before the message is sent.
        DataManager.setExtras(null);

        OPBioAuthKeyManager.Release();
        handlerMessage.setData(bundle);
        handler.sendMessage(handlerMessage);
        // After this the task has no context, so setContext is needed before process can run
        // again.
        clear();
    }

    /**
     * Clears the context and tokens and wipes the certificate bytes.
     *
     */
    public void clear() {
        // Does not reset signedData, signedDataList, multiSignResults, rValue, jobInfo or
        // expectedHashes.
        context = null;
        jsonWebToken = null;
        sessionKey = null;
        // Runs a second time on the same array when called from sendResult, which already wiped
        // it.
        wipeBytes(secretKeyBytes);
    }

    /**
     * Wipe byte array value
     * @param array byte of array
     */
    public void wipeBytes(byte[] array) {
        // Callers pass arrays that may be null, for example from the finally blocks when loading
        // failed early.
        RaonUtil.initByteArray(array);
    }

    /**
     * Decodes a string obfuscated with an alternating XOR key, from the end backwards.
     */
    public static String decryptString(String encrypted) {
        // Fills the array from the end: the last char is XORed with 29, the one before it with
        // 114, and so on alternately. For length 3 indexes 2, 1, 0 use 29, 114, 29; for length 4
        // indexes 3, 2, 1, 0 use 29, 114, 29, 114.
        int len = encrypted.length();
        char[] chars = new char[len];
        int i = len - 1;

        while (i >= 0) {
            char eChar = encrypted.charAt(i);
            int evenIndex = i - 1;
            chars[i] = (char) (eChar ^ 29);
            // An odd length ends here, after index 0 has been handled.
            if (evenIndex < 0) break;

            char oChar = encrypted.charAt(evenIndex);
            int oddIndex = evenIndex - 1;
            chars[evenIndex] = (char) (oChar ^ 114);

            // Steps back two positions, past the pair just handled.
            i = oddIndex;
        }

        return new String(chars);
    }

    public void setContext(Context context) {
        // Restores the context after clear so another process call can reach the key manager and
        // the report request.
        this.context = context;
    }

    public void setExpectedHashes(byte[][] hashes) {
        // Sets the values verifyHashes compares against; null turns the check off. It must be set
        // before process for verification to apply.
        this.expectedHashes = hashes;
    }

}
