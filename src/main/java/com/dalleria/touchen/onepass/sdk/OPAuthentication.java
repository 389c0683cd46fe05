/*
 * Runs one FIDO UAF authentication session and reports its outcome as a Message on the caller's
 * Handler. startAuthentication builds an "Auth" GetUAFRequest and reads the appended job into
 * jobType and issueType. It checks caller-supplied transaction hashes, then either opens the
 * plain-view activity and holds the request in pendingRequest, or posts the request at once with
 * responseCallback. The authenticator result comes back through handleActivityResult, which stores
 * tokens, response data and the raw message. It then starts certificate issue or update with
 * certHandler, or calls sendAuthResponse to post the UAF response with uafCallback. sendResult
 * builds the result Bundle from the shared fields, calls clearSession, which nulls context, and
 * sends the Message, so jobInfo must be set by startAuthentication before any result is delivered.
 */
package com.dalleria.touchen.onepass.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Base64;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.application.UAFContext;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticationResponse;
import com.priretec.fido.uaf.protocol.AuthenticatorSignAssertion;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;
import com.dalleria.common.OPHandler;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.touchen.onepass.biocertmanager.OPBioCertManager;
import com.dalleria.touchen.onepass.biocertmanager.OPCertManagerHelper;
import com.dalleria.touchen.onepass.biocertmanager.OPPrivateCertManager2;
import com.dalleria.touchen.onepass.sdk.common.RaonResultCode;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.SdkResources;
import com.dalleria.touchen.onepass.sdk.common.SecureUniqueIdSource;
import com.dalleria.touchen.onepass.sdk.context.AdditionalBioCertResponseContext;
import com.dalleria.touchen.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.context.CustomDataResContext;
import com.dalleria.touchen.onepass.sdk.context.ReportP7SignContext;
import com.dalleria.touchen.onepass.sdk.i.SdkException;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;
import com.dalleria.touchen.onepass.sdk.structs.AppendJob;
import com.dalleria.touchen.onepass.sdk.structs.InfoJob;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorEntry;
import com.dalleria.touchen.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;
import com.dalleria.touchen.onepass.sdk.tokenmanager.AuthKeyManager;
import com.dalleria.touchen.onepass.sdk.tokenmanager.StringDecoder;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds per-session state between the server round trips and activity results; context and label
 * are inherited from SdkRequestState, and the handler fields below are built with this instance so
 * they can call back into it.
 */
public class OPAuthentication extends SdkRequestState {

	private static final String TAG = "OPAuthentication";

	/**
	 * Both are reset to "" and then filled by parseJobType from the first recognized appended job;
	 * they choose the branches in handleActivityResult, sendAuthResponse, needsNewChallenge,
	 * verifyTransactionHashes and startPlainView.
	 */
	String jobType = "";
	String issueType = "";
	/**
	 * Set by createChallengeContext only for the main-job or bioTokenSelect cases, otherwise left
	 * as it was; sendResult later uses it as the decryption id or account id for the same cases.
	 */
	private String uniqueId;

	/**
	 * Written by both setPlainViewRequired and setShowPlainView; startPlainView reads it before
	 * any other condition.
	 */
	private boolean plainViewRequired = false;
	private String charset = "UTF-8";
	/**
	 * Holds the built UAF request while the plain view is on screen; handleActivityResult posts it
	 * on a 1200 plain-view result and then sets it to null.
	 */
	String pendingRequest = "";

	/**
	 * Caller-supplied hashes that verifyTransactionHashes compares, element by element, with the
	 * decoded p7Sign transaction data; null skips the check.
	 */
	private byte[][] transactionHashes = null;

	/**
	 * sendResult puts each of these into the result Bundle when non-empty and then nulls it, so
	 * each value is handed over at most once.
	 */
	String jsonWebToken = null;
	String sessionKey = null;

	/**
	 * Filled in sendAuthResponse for updateCert from the response data, returned by sendResult as
	 * Base64 and PEM text, and passed to the util's initByteArray both there and in clearSession.
	 */
	byte[] privateCertificate = null;

	/**
	 * Parsed from the authenticator result bundle; supplies the multi-signed data, private
	 * certificate, sequence public key, new custom challenge and the P7 signatures used later.
	 */
	private ResponseDataFromASMContext responseData;
	/**
	 * Taken from the authenticator result bundle; when non-empty they go into the SPass part of
	 * the UAF response.
	 */
	private String[] authTokens = null;
	/**
	 * Raw authenticator response message, stored before the issue routines run because they parse
	 * the sign assertion out of it.
	 */
	String message;
	/**
	 * Set by startAuthentication and dereferenced without null checks by parseJobType,
	 * createChallengeContext, prepareAdditionalInfo and sendResult, so those must run after it.
	 */
	InfoJob jobInfo;
	/**
	 * Attached to the UAF response and to the additional info when present; sendAuthResponse may
	 * replace it with the challenge carried in the response data.
	 */
	CustomChallengeContext customChallenge;

	/**
	 * Passed with certHandler to the certificate managers so their completion can be told apart;
	 * issue and private issue both use REQUEST_CODE_ISSUE.
	 */
	public static final int REQUEST_CODE_ISSUE = 1000;
	public static final int REQUEST_CODE_UPDATE = 1001;
	/**
	 * Matched in handleActivityResult for the plain-view result and placed in the plain-view
	 * intent; the authenticator result uses the separate code 3502.
	 */
	public static final int REQUEST_CODE_PLAIN_VIEW = 10002;


    private String appId;

	private String username;

    /**
     * Every delivered outcome, success or error, goes out as one Message from this handler in
     * sendResult.
     */
    private Handler callbackHandler;

	/**
	 * Only stores the inputs and clears job state; nothing is sent until startAuthentication is
	 * called.
	 */
	OPAuthentication(Context context, String userName, String appId,
                     Handler callbackHandler) {
		OnePassLogger.d(TAG, "OPAuthentication",
				TrustedFacets.transformText(""));
		OnePassLogger.i(TAG, "OPAuthentication",
				new StringBuilder().insert(0, StringDecoder.decode(""))
						.append(userName).toString());
		OnePassLogger
				.i(TAG, "OPAuthentication",
						new StringBuilder().insert(0, TrustedFacets.transformText("")).append(appId).toString());

		this.context = context;
		this.username = userName;
		this.appId = appId;
        this.callbackHandler = callbackHandler;

		jobInfo = null;
		authTokens = null;
		OnePassLogger.d(TAG, "OPAuthentication",
				StringDecoder.decode(""));
	}
	
	/**
	 * Handles activity results (ASM operation and plain data view).
	 */
	public void handleActivityResult(int requestCode, int resultCode,
			Bundle data) {

		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));
		OnePassLogger.i(TAG,
				TrustedFacets.transformText(""),
				new StringBuilder().insert(0, StringDecoder.decode("")).append(requestCode).toString());
		OnePassLogger.i(TAG,
				TrustedFacets.transformText(""),
				new StringBuilder().insert(0, StringDecoder.decode("")).append(resultCode).toString());
		OnePassLogger.i(TAG,
				TrustedFacets.transformText(""),
				new StringBuilder().insert(0, StringDecoder.decode("")).append(data).toString());

		// 3502 is the authenticator operation result. On RESULT_OK a null data bundle throws
		// inside the try, and the catch reports 6020 with the exception message.
		if (requestCode == 3502) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					// Only the UAF_OPERATION_RESULT intent type is processed; any other type
					// leaves this method without sending a result.
					if ("UAF_OPERATION_RESULT".equalsIgnoreCase(data.getString("UAFIntentType"))) {
						short asmErrorCode = data.getShort("errorCode");
						// A non-zero authenticator error code becomes the result code as it is,
						// with a fixed message.
						if (asmErrorCode != 0) {
							noop(TrustedFacets.transformText(""),
									new StringBuilder()
											.insert(0, StringDecoder.decode(""))
											.append(asmErrorCode).toString());
							sendErrorResult(asmErrorCode,
									TrustedFacets.transformText(""));
							return;
						} else {
							String returnMessage = data
									.getString("message");
							// When the bundle carries no message, nothing further happens and no
							// result is sent from here.
							if (returnMessage != null) {

								authTokens = data
										.getStringArray(StringDecoder.decode(""));

								String szResponseData = data
										.getString(TrustedFacets.transformText(""));

								// responseData is replaced only when the bundle carries response
								// JSON; otherwise any earlier value stays in place.
								if (szResponseData != null)
									responseData = ResponseDataFromASMContext
											.fromJSON(szResponseData);

								message = returnMessage;

								// Routes on jobType and issueType: the two issue flavors and
								// update hand control to a certificate manager with certHandler,
								// and everything else posts the UAF response at once without a
								// bio-cert context.
								if ("issueCert".equals(jobType)
										&& "".equals(issueType)) {
									requestIssueCert();
								} else if ("issueCert".equals(jobType)
										&& StringDecoder.decode("")
												.equals(issueType)) {
									requestPrivateIssueCert();
								} else if ("updateCert".equals(jobType)
										&& ("".equals(issueType) || TrustedFacets.transformText("")
												.equals(issueType))) {
									requestUpdateCert();
								} else {
									sendAuthResponse(returnMessage, null);
								}
							}
						}
					}
				}

				catch (Exception e) {
					e.printStackTrace();
					sendErrorResult(6020, e.getMessage());
				}
			}

			else {
				// On a non-OK result, data may be null; the authenticator code is only passed to
				// noop, which does nothing, and the caller always receives 6000.
				if (data != null) {
					short asmErrorCode = data.getShort("errorCode");

					noop(StringDecoder.decode(""),
							SdkException
									.describeCode(asmErrorCode));
				}
				sendErrorResult(6000, null);
			}
		}

		else if (requestCode == REQUEST_CODE_PLAIN_VIEW) {
			// RESULT defaults to 3 when absent, which is not 1200 and so is reported as an error
			// with resultMsg.
			int resultCode2 = data.getInt("RESULT", 3);
			String errorMessage = data.getString("resultMsg");

			if (resultCode2 == 1200) {
				// 1200 is success: the request held back by startAuthentication is now posted with
				// op code 1, the same call as the direct path.
				RaonHttpRequest.response(context, ServerConfig.getUafRequestUrl(),
						1, pendingRequest,
						responseCallback);
			} else {
				sendErrorResult(resultCode2, errorMessage);
			}
			pendingRequest = null;
		}
		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));
	}

	/**
	 * Callback for the UAF request sent to the FIDO server.
	 */
	IRaonHTTPCallback responseCallback = new AuthRequestCallback(this);

	/**
	 * Wraps the authenticator response in a SendUAFResponse, adds SPass tokens, the P7 sign report
	 * or bio-cert data and the custom challenge as the job requires, and posts it to the UAF
	 * response URL; uafCallback handles the reply.
	 */
	public void sendAuthResponse(String szASMResponeData,
			AdditionalBioCertResponseContext additionalBioCertResponseContext1) {

		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
		OnePassLogger
				.i(TAG, StringDecoder.decode(""),
						new StringBuilder()
								.insert(0, TrustedFacets.transformText("")).append(szASMResponeData).toString());

		UAFMessage authResponseMsg = null;

		try {
			// A response that does not parse is reported as 6020, and nothing is posted.
			authResponseMsg = UAFMessage
					.fromJSON(szASMResponeData);
		} catch (Exception e) {
			sendErrorResult(6020,
					e.getMessage());
					OnePassLogger.e(TAG, StringDecoder.decode(""),
						new StringBuilder().insert(0, TrustedFacets.transformText("")).append(e.getMessage()).toString());
					OnePassLogger.d(TAG, StringDecoder.decode(""),
							TrustedFacets.transformText(""));
					return;
		}

		SendUAFResponse UAFRes = new SendUAFResponse();

		UAFRes.setUafResponse(authResponseMsg.getUafProtocolMessage());

		// The SPass context is added only for a non-empty token array; a null or zero-length array
		// leaves it out.
		if (authTokens != null && authTokens.length > 0) {
			AdditionalSPassResponseContext additionalSPassResponseContext = new AdditionalSPassResponseContext();
			additionalSPassResponseContext.setAuthToken(authTokens);
			UAFRes.setSpass(additionalSPassResponseContext);

		}


		if (!"".equals(issueType)
				&& !StringDecoder.decode("")
						.equals(issueType)) {
			if ("".equals(issueType)) {
				if ("p7Sign".equals(jobType)) {
					if( responseData != null && responseData.getMultiSignedData() != null ){
						OnePassLogger.i(TAG,
								TrustedFacets.transformText(""),
								StringDecoder.decode("")
						);

						// The report carries the multi-signed data from the response with a fixed
						// result code and message.
						ReportP7SignContext reportP7SignContext = new ReportP7SignContext();
						reportP7SignContext.setMultiSignedData(responseData.getMultiSignedData());
						reportP7SignContext.setTrId(DataManager.getLastError());
						reportP7SignContext.setResultCode("");
						reportP7SignContext.setResultMessage( TrustedFacets.transformText(""));

						UAFRes.setPrivSignInfo(reportP7SignContext);
					}
				}
				else if ("updateCert".equals(jobType)) {
					// Kept in the field rather than a local so that sendResult can return the
					// certificate to the caller.
					privateCertificate = responseData == null ? null : responseData.getPrivateCertificate();
					byte[] sequencePubKey = responseData == null ? null : responseData.getPrivateSequencePubkeyInfo();
					
					if (privateCertificate != null && sequencePubKey != null) {
						OnePassLogger
								.i(TAG, StringDecoder.decode(""),
										TrustedFacets
												.transformText(""));

						try {
							// The puk hash is the Base64URL text of the SHA-256 digest of the
							// sequence public key. If encoding fails, it is only logged and the
							// response goes out without bio-cert data.
							String sequencePublicKeyhHashBase64URL = OPBase64URLHelper.encodeToString( OPSha256.digest(sequencePubKey) );

							AdditionalBioCertResponseContext additionalBioCertResponseContext = new AdditionalBioCertResponseContext();
							additionalBioCertResponseContext.setPukHash(sequencePublicKeyhHashBase64URL);
							additionalBioCertResponseContext.setCertificate(OPBase64URLHelper.encodeToString( privateCertificate));
							UAFRes.setBioCert(additionalBioCertResponseContext);
						}
						catch( Exception e) {
							OnePassLogger.e(TAG,
									StringDecoder.decode(""),
									new StringBuilder().insert(0, TrustedFacets.transformText("")).append(e.toString()).toString() );
						}
					}
				}
			}
		} else if ("issueCert".equals(jobType)
				|| "updateCert".equals(jobType)) {
			OnePassLogger.i(TAG,
					TrustedFacets.transformText(""),
					StringDecoder.decode(""));
			// Here the caller's bio-cert context is attached as given; the direct call from
			// handleActivityResult passes null.
			UAFRes.setBioCert(additionalBioCertResponseContext1);
		}

		// The challenge from the response data replaces customChallenge only when
		// needsNewChallenge agrees and the data actually carries one.
		if (needsNewChallenge() && responseData != null
				&& responseData.getNewcustomchallenge() != null) {
			customChallenge = CustomChallengeContext
					.fromJSON(responseData.getNewcustomchallenge());
		}

		if (customChallenge != null) {
			UAFRes.setCustomChallenge(customChallenge);
		} else {
			OnePassLogger
					.i(TAG, StringDecoder.decode(""),
							TrustedFacets
									.transformText(""))
					;
		}

		// Op code 2 marks the response post, where the request post uses 1; the reply is handled
		// by uafCallback.
		String message = UAFRes.toJSON();
		RaonHttpRequest.response(context, ServerConfig.getUafResponseUrl(),
				2, message, uafCallback);
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
	}

	public void reportError(short errorCode, String errorMessage)
			throws SdkException {
		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));

		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));
	}

	/**
	 * Start authentication process.
	 */
	public void startAuthentication(InfoJob jobInfo) {
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
		
		// 1. Create UAFRequestMessage
		// 2. Open plain view if required (if plainViewRequired)
		// 3. Request FIDO Server (UAF Request)

		String uafRequestMessage = StringDecoder.decode("");

		try {
			// The request carries the user name, app id and the facet id derived from the app
			// context; the facet lookup is the step that can throw NameNotFoundException.
			GetUAFRequest getUAFRequest = new GetUAFRequest();
			getUAFRequest.setOp("Auth");

			UAFContext uafContext = new UAFContext();

			uafContext.getSession().setUserName(username);
			uafContext.getSession().setAppId(appId);
			uafContext.getSession().setFacetId(UAFFacetID.getFacetId(context));

			getUAFRequest.setContext(uafContext.toJSON());
			uafRequestMessage = getUAFRequest.toJSON();

		} catch (PackageManager.NameNotFoundException e) {
			// The facet id could not be built: 6024 is reported and jobInfo is not stored, so no
			// job state is set for this call.
			OnePassLogger.e(TAG, TrustedFacets.transformText(""),
					new StringBuilder().insert(0, StringDecoder.decode("")).append(e.getMessage()).toString());
			sendErrorResult(6024, e.getMessage());
            OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
            return;
		}

		// Stored only after the request is built, because parseJobType and everything after it
		// read jobInfo.
		this.jobInfo = jobInfo;

		parseJobType();
		OnePassLogger.i(TAG,
				TrustedFacets.transformText(""),
				new StringBuilder().insert(0, StringDecoder.decode("")).append(jobType).toString());
		OnePassLogger.i(TAG,
				TrustedFacets.transformText(""),
				new StringBuilder().insert(0, StringDecoder.decode("")).append(issueType).toString());

		// Only a p7Sign job with caller-supplied hashes can fail here; see
		// verifyTransactionHashes. A mismatch is reported as 6057 and nothing is posted.
		if( !verifyTransactionHashes() ) {
			sendErrorResult( 6057, TrustedFacets.transformText(""));
			return;
		}

		if (startPlainView()) {
			// The request is sent once the plain view returns
			pendingRequest = uafRequestMessage;
		} else {
			OnePassLogger.i(TAG, StringDecoder.decode(""),
					new StringBuilder().insert(0, TrustedFacets.transformText("")).append(jobInfo.getJob()).toString());
			OnePassLogger.i(TAG, StringDecoder.decode(""),
					new StringBuilder().insert(0, TrustedFacets.transformText("")).append(ServerConfig.getUafRequestUrl()).append(StringDecoder.decode(""))
							.toString());
			// Op code 1 marks the request post; responseCallback receives the server reply.
			RaonHttpRequest.response(
					context,
					ServerConfig.getUafRequestUrl(), // UAF Request
					1, uafRequestMessage,
					responseCallback);
		}
		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));
	}

	void sendErrorResult(int resultCode, String resultMessage) {
		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));

		// A null message is looked up from the result-code table using the current context, so
		// this lookup depends on context still being set.
		if (resultMessage == null) {
			resultMessage = RaonResultCode.getErrorMessage(resultCode,
					context);
		}

		sendResult(resultCode, resultMessage, null);
		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));
	}

	/**
	 * Delivers the result to the callback handler and clears the session.
     * @param resultCode
     * @param resultMsg
     * @param challengeContext
     */
    void sendResult(int resultCode, String resultMsg, Object challengeContext) {
        // The success branch adds tokens or signatures to the Bundle; the error branch may let the
        // server's custom result override the code and returns early.
        String p7SignedData = null;
		String[] p7SignedDataList = null;
		ResponseMultiSignDataContext[] multiSignDataList = null;

		// This local shadows the context field, so the field is reached through this.context in
		// the rest of the method.
		CustomChallengeContext context = null;
		Bundle bundle = null;
		Message msg = null;

		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
		OnePassLogger.i(TAG, TrustedFacets.transformText(""), new StringBuilder()
				.insert(0, StringDecoder.decode("")).append(resultCode).toString());
		OnePassLogger.i(TAG, TrustedFacets.transformText(""), new StringBuilder()
				.insert(0, StringDecoder.decode("")).append(resultMsg).toString());

		// The Message is taken from callbackHandler before any branching, so each path fills and
		// sends the same Message.
		msg = callbackHandler.obtainMessage();
		bundle = new Bundle();

		if (challengeContext instanceof CustomChallengeContext)
			context = (CustomChallengeContext) challengeContext;

		// On 1200, when a custom challenge context is given, the job decides the step: the
		// main-job case decrypts a secure token, and bioTokenSelect stores the seed and
		// certificate info. A missing encrypted value turns the result into 6035.
		if (resultCode == 1200) {
			if (context != null) {
				try {
					if (TrustedFacets.transformText("").equals(
							jobInfo.getMainJob())) {
						OnePassLogger.i(TAG, StringDecoder.decode(""),
								TrustedFacets.transformText(""));
						// The custom data is Base64URL text; after decoding, the bytes are parsed
						// as the JSON result container.
						CustomDataResContext customDataResponse = CustomDataResContext
								.fromJSON(new String(Base64URLHelper
										.decodeUrl(context.getCustomData())));
						String encryptedData = customDataResponse
								.getResultDataByName(StringDecoder.decode(""));

						if (encryptedData != null) {
							AuthKeyManager manager = new AuthKeyManager(
									this.context);

							// Decrypted with the uniqueId that createChallengeContext placed in
							// the request's custom data.
							bundle.putString(
									"securetoken",
									manager.decryptVerifiedData(
											Base64URLHelper.decodeUrl(encryptedData),
											uniqueId));
						} else {
							resultCode = 6035;
							resultMsg = TrustedFacets
									.transformText("");
						}
					} else if ("bioTokenSelect".equals(jobType)) {
						CustomDataResContext customDataResponse = CustomDataResContext
								.fromJSON(new String(Base64URLHelper
										.decodeUrl(context.getCustomData())));
						String encryptedData = customDataResponse
								.getResultDataByName(StringDecoder.decode(""));

						AdditionalCertInfoContext certInfo = AdditionalCertInfoContext
								.fromJSON(customDataResponse
										.getResultDataByName(TrustedFacets
												.transformText("")));

						if (encryptedData != null) {
							// The shared bio key manager receives the account id, the decoded
							// seed, the certificate info, and the token serial number as key id.
							OPBioAuthKeyManager manager2 = OPBioAuthKeyManager
									.getInstance(this.context);
							manager2.setAccountId(uniqueId);
							manager2.setEncryptedSeed(Base64URLHelper
									.decodeUrl(encryptedData));
							manager2.setCertInfo(certInfo);
							manager2.setKeyId(certInfo.getTokenSN());
						} else {
							resultCode = 6035;
							resultMsg = StringDecoder.decode("");
						}
					}
				} catch (OPException e) {
					OnePassLogger.e(TAG, TrustedFacets.transformText(""),
							new StringBuilder()
									.insert(0, StringDecoder.decode(""))
									.append(e.getMessage()).toString());
					// An OPException keeps its own code; any other exception becomes 6020. The
					// success tail below still runs with the changed code.
					resultCode = e.getCode();
					resultMsg = e.getMessage();
				} catch (Exception e) {
					OnePassLogger.e(TAG, TrustedFacets.transformText(""),
							new StringBuilder()
									.insert(0, StringDecoder.decode(""))
									.append(e.getMessage()).toString());
					resultCode = 6020;
					resultMsg = e.getMessage();
				}
			}
		} else {

			try {
				if (context != null) {
					CustomDataResContext customDataResponse = CustomDataResContext
							.fromJSON(new String(Base64URLHelper
									.decodeUrl(context.getCustomData())));

					String customResultCode = customDataResponse
							.getResultCode();
					String customResultMsg = customDataResponse.getResultMsg();

					OnePassLogger.i(TAG, TrustedFacets
							.transformText(""), new StringBuilder()
							.insert(0, StringDecoder.decode("")).append(customResultCode).toString());
					OnePassLogger.i(TAG, TrustedFacets
							.transformText(""), new StringBuilder()
							.insert(0, StringDecoder.decode("")).append(customResultMsg).toString());

					// The server's custom code and message override the result only when both are
					// non-empty. For example, code "7001" with message "denied" gives RESULT 7001
					// plus the same values under APPENDRESULT and APPENDMESSAGE.
					if (customResultCode != null && !(customResultCode.isEmpty())
							&& customResultMsg != null
							&& !(customResultMsg.isEmpty())) {

						// Integer.valueOf throws on non-numeric text. The generic catch then sets
						// 6020, and control falls through to the common tail below instead of
						// returning here.
						bundle.putInt("APPENDRESULT",
								Integer.valueOf(customResultCode));
						bundle.putString("APPENDMESSAGE",
								customResultMsg);
						resultCode = Integer.valueOf(customResultCode);
						resultMsg = customResultMsg;
					}
				}

				// Error results are delivered without the signature data
				bundle.putString(TrustedFacets.transformText(""), jobInfo.getMainJob());
				bundle.putInt("RESULT", resultCode);
				bundle.putString(StringDecoder.decode(""), resultMsg);

				DataManager.setExtras(null);
				msg.setData(bundle);

				// The session is cleared before the Message is sent, so the receiver sees this
				// object already without context or message.
				clearSession();
				callbackHandler.sendMessage(msg);
				return;
			} catch (OPException e) {
				OnePassLogger.e(TAG, TrustedFacets.transformText(""),
						new StringBuilder().insert(0, StringDecoder.decode("")).append(e.getMessage()).toString());
				resultCode = e.getCode();
				resultMsg = e.getMessage();
			} catch (Exception e) {
				OnePassLogger.e(TAG, TrustedFacets.transformText(""),
						new StringBuilder().insert(0, StringDecoder.decode("")).append(e.getMessage()).toString());
				resultMsg = e.getMessage();
				resultCode = 6020;

			}
		}

		// Common tail: reached on success, or when the error branch threw before its own return.
		bundle.putString(TrustedFacets.transformText(""), jobInfo.getMainJob());
		bundle.putInt("RESULT", resultCode);
		bundle.putString(StringDecoder.decode(""), resultMsg);

		// P7 Signature BEGIN
		p7SignedData = responseData == null ? null : responseData.getP7SignedData();
		// The signed data is standard Base64 without line wrapping and goes out as raw bytes.
		if (p7SignedData != null && !p7SignedData.isEmpty()) {
			bundle.putByteArray("p7SignedData",
					Base64.decode(p7SignedData, Base64.NO_WRAP));
		}
		
		p7SignedDataList = responseData == null ? null : responseData.getP7SignedDataList();
		if (p7SignedDataList != null && p7SignedDataList.length > 0) {
			// Each list entry is decoded in order into a byte array of arrays, which the Bundle
			// stores as a Serializable.
			byte[][] byteP7SignedDataList = new byte[p7SignedDataList.length][];
			
			int i = 0;
			for( String p7Signed : p7SignedDataList ) {
				byteP7SignedDataList[i++] = Base64.decode(p7Signed, Base64.NO_WRAP);
			}
			bundle.putSerializable("p7SignedDataList", byteP7SignedDataList);
		}

		// MultiSignData
		multiSignDataList = responseData == null ? null : responseData.getMultiSignedData();
		if (multiSignDataList != null && multiSignDataList.length > 0) {
			try {
				// The same entries go out both as a Parcelable array and as a JSON array string.
				// Both are put only after every entry converts, so a failed conversion leaves both
				// keys out.
				JsonArray array = new JsonArray();
				for( ResponseMultiSignDataContext multiSignData : multiSignDataList ) {
					array.add( multiSignData.toJsonObject() );
				}

				bundle.putParcelableArray("multiSignDataParcelable", multiSignDataList);
				bundle.putString("multiSignData", array.toString() );
			}
			catch( Exception e) {
				OnePassLogger.e(TAG, TrustedFacets.transformText(""),
						new StringBuilder().insert(0, StringDecoder.decode(""))
								.append(e.getMessage()).toString());
			}
		}

		// P7 Signature END

		// JWT Begin
		if (jsonWebToken != null && !(jsonWebToken.isEmpty())) {
			// Cleared right after copying so a later result does not repeat the token; the session
			// key below follows the same pattern.
			bundle.putString("JsonWebToken", jsonWebToken);
			jsonWebToken = null;
		}

		if (sessionKey != null && !(sessionKey.isEmpty())) {
			bundle.putString("sessionKey", sessionKey);
			sessionKey = null;
		}

		if (this.privateCertificate != null) {
			OnePassLogger
					.i(TAG, TrustedFacets
							.transformText(""),
							StringDecoder
									.decode(""));
			OnePassLogger
					.i(TAG, TrustedFacets
							.transformText(""),
							Base64URLHelper
									.encodeUrlToString(this.privateCertificate));
			// The certificate is returned twice: as standard Base64 text and as PEM text built by
			// the util.
			String certXML   =  Base64.encodeToString(this.privateCertificate, Base64.NO_WRAP);
			String certPEM   =  RaonUtil.encodeToPEM(this.privateCertificate);

			bundle.putString("", certXML  );
			bundle.putString("", certPEM );

			// Passed to initByteArray once the two text forms exist, and again in clearSession.
			RaonUtil.initByteArray(this.privateCertificate);
		}

		// DataManager extras are cleared and the session is cleared before the Message goes out,
		// the same order as the early-return error path.
		DataManager.setExtras(null);
		msg.setData(bundle);

		clearSession();
		callbackHandler.sendMessage(msg);
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
	}

	/**
	 * Extracts the server challenge from the UAF request and wraps it, with job custom data, in a
	 * new challenge context. Any parse failure is only logged and leaves the challenge as an empty
	 * string.
	 */
	final CustomChallengeContext createChallengeContext(String uafRequest) throws OPException {

		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
		OnePassLogger.i(TAG,
				TrustedFacets.transformText(""),
				new StringBuilder().insert(0, StringDecoder.decode("")).append(uafRequest).toString());

		String serverChallenge = "";
		try {
			String szTLVMessage = UAFMessage.fromJSON(uafRequest).getUafProtocolMessage();

			String szChallenge = "";
            try {
                JSONArray jsonArray = new JSONArray(szTLVMessage);
                // The quick path reads the challenge only from a one-element JSON array; any other
                // shape, or a missing key, falls back to a full AuthenticationRequest parse.
                if (jsonArray.length() == 1) {
                    JSONObject jsonObject = (JSONObject)jsonArray.get(0);
                    if (jsonObject.has(TrustedFacets.transformText(""))) {
                        szChallenge = jsonObject.getString(StringDecoder.decode(""));
                    }
                }
            } catch (Exception e) {
                // nop
            }

            if (szChallenge != null && !szChallenge.isEmpty()) {
                serverChallenge = szChallenge;
            } else {
                AuthenticationRequest request = new AuthenticationRequest();
                request.fromJson(szTLVMessage);
                serverChallenge = request.getChallenge();
            }

		} catch (Exception e) {
			OnePassLogger.e(TAG, TrustedFacets.transformText(""),
					new StringBuilder().insert(0, StringDecoder.decode("")).append(e.getMessage()).toString());
		}

		CustomChallengeContext challengeContext = new CustomChallengeContext();
		challengeContext.setServerChallenge(serverChallenge);

		if (TrustedFacets.transformText("").equals(jobInfo.getMainJob())
				|| "bioTokenSelect".equals(jobType)) {
			// A fresh numeric id is drawn only for these two cases; it travels in the custom data
			// and comes back for use in sendResult.
			uniqueId = new SecureUniqueIdSource().nextNumeric();
		}

		Bundle data = new Bundle();
		data.putString(StringDecoder.decode(""), uniqueId);
		data.putString(TrustedFacets.transformText(""), label);
		// The custom data is built from the job, the app context and a Bundle holding uniqueId and
		// label.
		challengeContext.setCustomData(SdkResources.buildCustomData(jobInfo, this.context, data));

		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
		return challengeContext;
	}

	/**
	 * Rewrites the request's challenge with the given bytes and re-wraps the protocol message in a
	 * UAFMessage. Any failure is logged and the result is an empty string.
	 */
	String buildAuthResponse(String uafRequestMessage, byte[] serverChallenge) {
		String uafResponseMessage = "";

		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
		OnePassLogger
				.i(TAG, TrustedFacets
						.transformText(""),
						new StringBuilder()
								.insert(0, StringDecoder.decode(""))
								.append(uafRequestMessage).toString());

		try {
			String szTlvRequest  = UAFMessage.fromJSON(uafRequestMessage).getUafProtocolMessage();
			AuthenticationRequest request = new AuthenticationRequest();

			request.fromJson(szTlvRequest);
			request.setChallenge( serverChallenge );

			String szTlvResponse = request.toJson();

			UAFMessage uafResponseMsg = new UAFMessage();
			uafResponseMsg.setUafProtocolMessage(szTlvResponse);

			uafResponseMessage = uafResponseMsg.toJSON();

		} catch (Exception e) {
			OnePassLogger.e(TAG, TrustedFacets.transformText(""),
					new StringBuilder().insert(0, StringDecoder.decode("")).append(e.getMessage()).toString());
		}

		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
		return uafResponseMessage;
	}

	/**
	 * Communicate with FIDO Server for FIDO response
     * UAF Response Callback
	 */
	private IRaonHTTPCallback uafCallback = new AuthResponseCallback(this);

	/**
	 * The command, certificate and result handlers are built with this instance so their callbacks
	 * can reach its state; certHandler is the one passed to the certificate managers.
	 */
	OPHandler commandHandler = new AuthCommandHandler(this);

	OPHandler certHandler = new CertIssueHandler(this);

	public OPHandler resultHandler = new AuthResultHandler(this);

	/**
	 * Created without a Handler; it is handed to the plain-view activity through the intent.
	 */
	private ResultReceiver receiver = new ResponseReceiver(null);

	/**
	 * Builds the additional-info context for the server from the first qualifying appended job
	 * plus device and session values, and publishes it through DataManager.
	 */
	final void prepareAdditionalInfo() {
		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));

		AdditionalInfoContext additionalInfoContext = new AdditionalInfoContext();
		AdditionalCertInfoContext[] certInfo = null;
		// Cleared first, so if anything below throws, DataManager holds no additional info rather
		// than a stale value.
		DataManager.setAdditionalInfo(null);

		String job = null;
		AdditionalIssueInfoContext issueInfo = null;

		AppendJob[] appendJobList = jobInfo.getAppendJobList();

		if (appendJobList != null) {
			for (AppendJob appendJob : appendJobList) {

				String appendJobName = appendJob.getJob();

				// Anything but p7Sign is only taken with a matching issue type
				if (!"p7Sign".equals(appendJobName)) {
					String issueType = "";

					if ("issueCert".equals(appendJobName)
							|| "updateCert".equals(appendJobName)) {
						if (appendJob.getIssueInfo() != null) {
							issueType = appendJob.getIssueInfo().getIssueType();
						}
					} else if ("revokeCert".equals(appendJobName)) {
						if (appendJob.getCertInfo() != null) {
							AdditionalCertInfoContext[] revokeCertInfo = appendJob
									.getCertInfo();
							if (revokeCertInfo.length > 0) {
								// For revoke, the issue type comes from the first certificate
								// entry only.
								issueType = revokeCertInfo[0].getIssueType();
							}
						}
					} else {
						continue;
					}

					if (!"".equals(issueType)
							&& !"".equals(issueType)) {
						continue;
					}
				}

				// The challenge is included as JSON only when one exists; it is set before the
				// break, so only the chosen job's values follow.
				if (customChallenge != null) {
					additionalInfoContext.setCustomChallenge(customChallenge
							.toJSON());
				}

				certInfo = appendJob
						.getCertInfo();
				issueInfo = appendJob.getIssueInfo();

				additionalInfoContext.setTransaction(appendJob
						.getTransaction());
				additionalInfoContext.setTransactionList( appendJob.getTransactionList() );
				additionalInfoContext.setMultiSignData( appendJob.getMultiSignData() );
				job = appendJob.getJob();
				break;
			}
		}

		// The service app id and event id are filled only when the static SPass app id is
		// non-empty; otherwise only a log line is written.
		if (AdditionalSPassResponseContext.getAppId() == null
				|| AdditionalSPassResponseContext.getAppId().isEmpty()) {
			OnePassLogger
					.i(TAG, TrustedFacets
							.transformText(""),
							StringDecoder
									.decode(""));
		} else {
			additionalInfoContext.setServiceAppId(AdditionalSPassResponseContext
					.getAppId());
			additionalInfoContext.setServiceEventId(DataManager.getLastError());
		}

		additionalInfoContext
				.setDeviceId(SdkResources.getDeviceId(this.context));
		additionalInfoContext.setTrId(DataManager.getLastError());
		additionalInfoContext.setJob(jobInfo.getJob());
		additionalInfoContext.setPackageNm(DataManager.getAppPackageName());
		additionalInfoContext
				.setServiceURL(ServerConfig.getDeviceBizUrl());
		additionalInfoContext.setCertInfoContext(certInfo);
		additionalInfoContext.setIssueInfoContext(issueInfo);
		additionalInfoContext.setJobType(job);
		additionalInfoContext.setServiceUserId(DataManager.getUserName());
		additionalInfoContext
				.setAvlblTime(DataManager.getAppId());
		additionalInfoContext
				.setOnScreen(DataManager.getLanguages());

		// Published unconditionally at the end; job is null when no appended job qualified.
		DataManager.setAdditionalInfo(additionalInfoContext);

		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));
	}

	/**
	 * Tells sendAuthResponse whether to adopt a new custom challenge from the response data,
	 * judged from jobType and issueType.
	 */
	private boolean needsNewChallenge() {
		OnePassLogger.d(TAG,
				StringDecoder.decode(""),
				TrustedFacets.transformText(""));

		if ("".equals(issueType)) {
			return false;
		}

		if ("p7Sign".equals(jobType) || ("issueCert".equals(jobType) && "".equals(issueType))
				|| ("revokeCert".equals(jobType) && "".equals(issueType))
				|| ("updateCert".equals(jobType) && "".equals(issueType))) {
			OnePassLogger.d(TAG, StringDecoder.decode(""),
					TrustedFacets.transformText(""));
			return true;
		}

		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
		return false;
	}

	/**
	 * Runs only for p7Sign. With no caller hashes it passes. Otherwise the expected values come
	 * from the first p7Sign appended job, a single transaction taking precedence over a list.
	 */
	private boolean verifyTransactionHashes() {
		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));

		// Compare expected and actual hashes

		byte[][] actual = transactionHashes;
		byte[][] expected = null;

		if( !"p7Sign".equals(jobType) ) {
			OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
			return true;
		}

		if( actual == null ) {
			OnePassLogger.i(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
			OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
			return true;
		}
		else {
			AppendJob [] appendJobList = jobInfo.getAppendJobList();
			if(appendJobList != null ){
				for (AppendJob appendJob : appendJobList) {
					if( "p7Sign".equals(appendJob.getJob()) ) {
						if( appendJob.getTransaction() != null ) {
							expected = new byte[1][];

							// Transactions are Base64URL text, decoded to bytes before comparison
							// with the caller's values.
							expected[0] = Base64URLHelper.decodeUrl( appendJob.getTransaction());
						}
						else if( appendJob.getTransactionList() != null ) {
							int count = appendJob.getTransactionList().length;
							expected = new byte[count][];
							for( int i=0; i<count; i++ ) {
								expected[i] = Base64URLHelper.decodeUrl( appendJob.getTransactionList()[i]);
							}
						}
						break;
					}
				}
			}
		}

		// A p7Sign job with no transaction data fails as soon as the caller supplied hashes.
		if( expected == null )
		{
			OnePassLogger.w(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
			return false;
		}

		// Counts must match. For example, two caller hashes against a single transaction gives 1
		// against 2, which returns false, and the caller sees 6057.
		if( expected.length != actual.length ) {
			OnePassLogger.w(TAG, TrustedFacets.transformText(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(expected.length).toString());
			OnePassLogger.w(TAG, TrustedFacets.transformText(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(actual.length).toString());
			return false;
		}

		for( int i=0; i<actual.length; i++ ) {
			// Byte-wise comparison in order; the first differing pair is logged in hex from both
			// sides and fails the check.
			if( !Arrays.equals(expected[i],actual[i] ) ){
				OnePassLogger.w(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
				OnePassLogger.w(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
				OnePassLogger.printHex(actual[i]);
				OnePassLogger.w(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
				OnePassLogger.printHex(expected[i]);
				OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
				return false;
			}
		}

		OnePassLogger.i(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
		return true; // verify only for p7Sign
	}

	/**
	 * Sets jobType, and issueType where one applies, from the first appended job whose name is
	 * recognized; unrecognized names are skipped, and with no list both stay "".
	 */
	private void parseJobType() {
		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
		jobType = "";
		issueType = "";

		AppendJob[] appendJobList = jobInfo.getAppendJobList();
		if (appendJobList != null) {

			for (AppendJob appendJob : appendJobList) {

				OnePassLogger
						.i(TAG, TrustedFacets
								.transformText(""),
								new StringBuilder()
										.insert(0, StringDecoder.decode(""))
										.append(appendJob.getJob()).toString());

				switch (appendJob.getJob()) {
				case "p7Sign":
					jobType = "p7Sign";
					AdditionalCertInfoContext[] certInfo = appendJob
							.getCertInfo();
					// For p7Sign and revokeCert the certificate array is read without a null check
					// and only its first entry is used.
					if (certInfo.length > 0) {
						issueType = certInfo[0].getIssueType();
					}
					OnePassLogger.d(TAG, TrustedFacets
							.transformText(""), StringDecoder.decode(""));
					return;

				case "issueCert":
					jobType = "issueCert";

					if (appendJob.getIssueInfo() != null) {
						issueType = appendJob.getIssueInfo().getIssueType();
					}

					OnePassLogger.d(TAG, TrustedFacets
							.transformText(""), StringDecoder.decode(""));
					return;

				case "revokeCert":
					jobType = "revokeCert";

					certInfo = appendJob.getCertInfo();

					if (certInfo.length > 0) {
						issueType = certInfo[0].getIssueType();
					}

					OnePassLogger.d(TAG, TrustedFacets
							.transformText(""), StringDecoder.decode(""));
					return;

				case "updateCert":
					jobType = "updateCert";

					if (appendJob.getIssueInfo() != null) {
						issueType = appendJob.getIssueInfo().getIssueType();
					}

					OnePassLogger.d(TAG, TrustedFacets
							.transformText(""), StringDecoder.decode(""));
					return;
				case "bioTokenSelect":
					jobType = "bioTokenSelect";

					OnePassLogger
							.d(TAG, TrustedFacets
									.transformText(""),
									StringDecoder
											.decode(""));
					return;
				}
			}
		}
		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));
	}

    /**
     * Takes the sign assertion from the stored message, finds the matching authenticator entry and
     * maps its auth type to an OID. It then starts certificate issue with the bio private key;
     * certHandler receives REQUEST_CODE_ISSUE.
     */
    private void requestIssueCert() {
        OnePassLogger.d(TAG, "requestIssueCert", StringDecoder.decode(""));
        try {
            OPBioCertManager manager = OPBioCertManager
                    .getInstance(this.context);

            OPBioAuthKeyManager keyManager = OPBioAuthKeyManager
                    .getInstance(this.context);

            // A null result from parseSignAssertion makes the next line throw outside this catch,
            // which only handles OPException; handleActivityResult then reports 6020.
            String[] assertions = parseSignAssertion(message);

            AuthenticatorEntry entry = DataManager.getSessionState().getEntry(assertions[0]);

            // 6087 is reported when the session has no entry for the assertion data.
            if(entry == null){
                sendErrorResult( 6087, TrustedFacets.transformText(""));
                OnePassLogger.d(TAG, "requestIssueCert", StringDecoder.decode(""));
                return;
            }

            int oid	= RaonUtil.GetOID(entry.authType);

            // RaonUtil.GetOID must return a positive value; zero or below is reported as 6088.
            if( oid <= 0 ) {
                sendErrorResult( 6088, TrustedFacets.transformText(""));
                OnePassLogger.d(TAG, "requestIssueCert", StringDecoder.decode(""));
                return;
            }

            manager.setOIDInfo(oid, entry.vendor);

            manager.issue(keyManager.takePrivateKey(), certHandler,
                    REQUEST_CODE_ISSUE);

        } catch (OPException e) {
            OnePassLogger.e(TAG, "requestIssueCert",
                    new StringBuilder().insert(0, TrustedFacets.transformText(""))
                            .append(e.getMessage()).toString());
            sendErrorResult(e.getCode(), e.getMessage());
        }

        OnePassLogger.d(TAG, "requestIssueCert", StringDecoder.decode(""));
    }

    /**
     * Same steps as requestIssueCert, with the private certificate manager doing the issue.
     */
    private void requestPrivateIssueCert(  ) {
        OnePassLogger.d(TAG, TrustedFacets
                .transformText(""), StringDecoder.decode(""));
        try {
            OPPrivateCertManager2 manager = OPPrivateCertManager2
                    .getInstance(this.context);

            OPBioAuthKeyManager keyManager = OPBioAuthKeyManager
                    .getInstance(this.context);

            String[] assertions = parseSignAssertion(message);

            AuthenticatorEntry entry = DataManager.getSessionState().getEntry(assertions[0]);

            if(entry == null){
                sendErrorResult( 6087, TrustedFacets.transformText(""));
                OnePassLogger.d(TAG, "requestIssueCert", StringDecoder.decode(""));
                return;
            }

            int oid	= RaonUtil.GetOID(entry.authType);

            if( oid <= 0 ) {
                sendErrorResult( 6088, TrustedFacets.transformText(""));
                OnePassLogger.d(TAG, "requestIssueCert", StringDecoder.decode(""));
                return;
            }

            manager.setOIDInfo(oid, entry.vendor);

            manager.issue(keyManager.takePrivateKey(), certHandler,
                    REQUEST_CODE_ISSUE);
        } catch (OPException e) {
            OnePassLogger.e(TAG, "requestIssueCert",
                    new StringBuilder()
                            .insert(0, TrustedFacets.transformText(""))
                            .append(e.getMessage()).toString());
            sendErrorResult(e.getCode(), e.getMessage());
        }

        OnePassLogger.d(TAG, "requestIssueCert", StringDecoder.decode(""));
    }

	/**
	 * Gets a certificate manager for the current issueType and starts an update with the bio
	 * private key; certHandler receives REQUEST_CODE_UPDATE.
	 */
	private void requestUpdateCert() {
		OnePassLogger.d(TAG, "requestUpdateCert",
				TrustedFacets.transformText(""));

		try {
			OPCertManagerHelper manager = OPCertManagerHelper.getInstance(issueType,
					this.context);

			OPBioAuthKeyManager keyManager = OPBioAuthKeyManager
					.getInstance(this.context);

			AdditionalCertInfoContext[] certInfoContext = null;

			// For this issue type the manager needs the old certificate, which is taken from the
			// first entry of the updateCert appended job.
			if (StringDecoder.decode("").equals(issueType)) {
				AppendJob[] appendJobList = jobInfo.getAppendJobList();

				if (appendJobList != null) {
					for (AppendJob temp : appendJobList) {
						if ("updateCert".equals(temp.getJob())) {
							certInfoContext = temp.getCertInfo();
							break;
						}
					}
				}

				// Without that certificate info the method logs and returns, with no update
				// started and no result sent.
				if (certInfoContext == null) {
					OnePassLogger.i(TAG, TrustedFacets.transformText(""),
							StringDecoder.decode(""));
					OnePassLogger.d(TAG, TrustedFacets.transformText(""),
							StringDecoder.decode(""));
					return;
				}

				manager.setOldCertInfo(certInfoContext[0]);
			}

			manager.update(keyManager.takePrivateKey(), certHandler,
					REQUEST_CODE_UPDATE);

		} catch (OPException e) {
			OnePassLogger.e(TAG, "requestUpdateCert",
					new StringBuilder().insert(0, TrustedFacets.transformText("")).append(e.getMessage()).toString());
			sendErrorResult(e.getCode(), e.getMessage());
		}

		OnePassLogger.d(TAG, "requestUpdateCert",
				StringDecoder.decode(""));
	}

	private void removeBioKeys() {
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));

		AppendJob[] appendJobList = jobInfo.getAppendJobList();
		AdditionalCertInfoContext[] certInfoContexts = null;

		if (appendJobList != null) {
			for (AppendJob temp : appendJobList) {
				if ("revokeCert".equals(temp.getJob())) {
					certInfoContexts = temp.getCertInfo();
					break;
				}
			}
		}

		if (certInfoContexts == null) {
			OnePassLogger.i(TAG, StringDecoder.decode(""),
					TrustedFacets.transformText(""));
			OnePassLogger.d(TAG, StringDecoder.decode(""),
					TrustedFacets.transformText(""));
			return;
		}

		OPBioAuthKeyManager biometricKeyManager = OPBioAuthKeyManager
				.getInstance(this.context);

		for (AdditionalCertInfoContext certInfoContext : certInfoContexts) {
			if( "".equals(certInfoContext.getIssueType()) ) {
				biometricKeyManager
						.deleteRecord(certInfoContext.getAaid(), "");
			}
		}

		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
	}

	/**
	 * Only context and message are nulled here; job fields, responseData and customChallenge keep
	 * their values.
	 */
	private void clearSession() {

		context = null;
		message = null;

		RaonUtil.initByteArray(this.privateCertificate);
	}

	/**
	 * Returns a two-element array holding the first assertion's data and its encoded signature, or
	 * null when any parse step fails.
	 */
	final String[] parseSignAssertion(String szTLVMessage) {
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
		OnePassLogger.i(TAG, StringDecoder.decode(""),
				new StringBuilder().insert(0, TrustedFacets.transformText("")).append(szTLVMessage).toString());

		String[] result = null;
		try {
			String szTLVResponse = UAFMessage
					.fromJSON(szTLVMessage).getUafProtocolMessage();

			AuthenticationResponse response = new AuthenticationResponse();
			response.fromJson(szTLVResponse);

			AuthenticatorSignAssertion authenticatorSignAssertion = (AuthenticatorSignAssertion) response
					.getAssertionList().get(0);
			authenticatorSignAssertion.decodeAssertion();

			result = new String[2];
			result[0] = authenticatorSignAssertion.getAssertionData();
			result[1] = authenticatorSignAssertion.getEncodedSignature();

		} catch (Exception e) {
			OnePassLogger
					.e(TAG, StringDecoder.decode(""),
							new StringBuilder().insert(0, TrustedFacets.transformText(""))
									.append(e.getMessage()).toString());
		}

		OnePassLogger.d(TAG, StringDecoder.decode(""),
				TrustedFacets.transformText(""));
		return result;
	}

	/**
	 * Returns true only after launching the plain-view activity, which needs the flag, a p7Sign
	 * job and a non-empty single transaction. A p7Sign job that has only a transaction list
	 * returns false, so the request is posted at once.
	 */
	private boolean startPlainView() {
		OnePassLogger.d(TAG, TrustedFacets.transformText(""),
				StringDecoder.decode(""));

		String transaction = null;

		if( !plainViewRequired ) {
			OnePassLogger.d(TAG, TrustedFacets.transformText(""),
					StringDecoder.decode(""));
			return false;
		}

		if( !"p7Sign".equals(jobType) ) {
			OnePassLogger.d(TAG, TrustedFacets.transformText(""),
					StringDecoder.decode(""));
			return false;
		}

		AppendJob[] appendJobList = jobInfo.getAppendJobList();

        if(appendJobList != null ){
            for (AppendJob appendJob : appendJobList) {
                if( "p7Sign".equals(appendJob.getJob()) ) {
                    transaction = appendJob.getTransaction();
                    break;
                }
            }
        }


		if( transaction != null && !transaction.isEmpty() ) {
			// Open plain view
			Intent plainViewIntent = new Intent(context, OPPlainViewActivity.class);
			plainViewIntent.putExtra( TrustedFacets.transformText(""), REQUEST_CODE_PLAIN_VIEW);
			plainViewIntent.putExtra( "plainData", transaction);
			plainViewIntent.putExtra( StringDecoder.decode(""), charset);
			// CLEAR_TOP with SINGLE_TOP reuses an existing plain-view instance at the top instead
			// of stacking a new one.
			plainViewIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
			// The receiver is wrapped by the util before being put in the intent, and it reports
			// results back through ResponseReceiver.
			plainViewIntent.putExtra( TrustedFacets.transformText(""), RaonUtil.GetReceiverForSending(receiver));
			context.startActivity(plainViewIntent);

			OnePassLogger.d(TAG, StringDecoder.decode(""),
					TrustedFacets.transformText(""));
			return true;
		}
		else {
			OnePassLogger.e(TAG, TrustedFacets.transformText(""),
					StringDecoder.decode(""));
		}
		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
		return false;
	}

	/**
	 * Parses the UAF request and stores its policy's allowed origins in DataManager; any failure
	 * stores null instead.
	 */
	final void storeAuthTokens(String uafRequestMessage) {
		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));

		try {
			String szTlvRequest  = UAFMessage.fromJSON(uafRequestMessage).getUafProtocolMessage();
			AuthenticationRequest request = new AuthenticationRequest();

			request.fromJson(szTlvRequest);

			String[] allowedOrigins = request.getPolicy().getAllowedOrigins();
			DataManager.setAllowedOrigins(allowedOrigins);

		} catch (Exception e) {
			OnePassLogger.e(TAG, TrustedFacets.transformText(""),
					new StringBuilder().insert(0, StringDecoder.decode("")).append(e.getMessage()).toString());

			DataManager.setAllowedOrigins(null);
		}
		OnePassLogger.d(TAG, TrustedFacets.transformText(""), StringDecoder.decode(""));
	}

	/**
	 * Receives results sent by the plain-view activity through the ResultReceiver placed in its
	 * intent.
	 */
	private class ResponseReceiver extends ResultReceiver {

		public ResponseReceiver(Handler handler) {
			super(handler);
		}

		@Override
		@SuppressLint("NewApi")
		protected void onReceiveResult(int resultCode, Bundle resultData) {
            OnePassLogger.i("", "",
                    new StringBuilder().insert(0, TrustedFacets.transformText("")).append(resultCode).toString());
			OnePassLogger.i("", "",
					new StringBuilder().insert(0, TrustedFacets.transformText("")).append(resultData).toString());

			String errorMessage;
			errorMessage = resultData.getString(StringDecoder
					.decode(""));
			// The code goes to sendErrorResult only when the bundle lacks a message, so
			// sendErrorResult looks one up; with a message present, nothing is sent.
			if (errorMessage == null)
				sendErrorResult(resultCode, errorMessage);
		}
	}

	/**
	 * Discards both arguments; handleActivityResult routes authenticator error codes here.
	 */
	private void noop(String tag, String log) {
	}

	public void setPlainViewRequired(boolean plainViewRequired) {
		this.plainViewRequired = plainViewRequired;
	}

	public void setTransactionHashes(byte[][] transactionHashes) {
		this.transactionHashes = transactionHashes;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * Writes the same flag as setPlainViewRequired.
	 */
	public void setShowPlainView(boolean showPlainView) {
		this.plainViewRequired = showPlainView;
	}

	/**
	 * Writes the same field as setTransactionHashes; whichever is called last wins.
	 */
	public void setExpectedHashes(byte[][] hashes) {
		this.transactionHashes = hashes;
	}
}
