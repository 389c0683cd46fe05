/*
 * Turns server and SDK payloads (JSON objects, JSON arrays, JSON text and delimiter-separated
 * token strings) into the SDK's value structures, and maps status strings to localized error text.
 * Every method is static and holds no state of its own. Most follow one shape: a debug log on
 * entry, a check that throws OPException 6021 for null or empty input, field-by-field copying, and
 * any JSONException rewrapped as OPException 6020 with the parser's message. parseServerInit and
 * parseChannelContext first read an error-code field and rethrow any value other than EMPTY_VALUE
 * as an OPException carrying the server's message and numeric code. parseServerInit is the one
 * method with effects beyond logging: it starts server-configured logging and writes the
 * authenticator registry, an enabled flag, languages and user and device identifiers through
 * DataManager's static setters.
 */
package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.context.InfoSecureChannelContext;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerInitInfo;
import com.dalleria.touchen.onepass.sdk.structs.KeyValuePair;
import com.dalleria.touchen.onepass.sdk.structs.TextInfo;
import com.dalleria.touchen.onepass.sdk.structs.LabelInfo;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorEntry;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkResponseParser {
    /**
     * Serves as the logger tag, the argument to every decode call, the lookup key for several JSON
     * fields, and the fallback for title and model when the input lacks them.
     */
    private static final String EMPTY_VALUE = "";

    /**
     * Copies up to three optional string fields from json into a new DecodedText; a field the
     * object lacks keeps the DecodedText default, so an empty object yields an empty DecodedText
     * rather than an error.
     */
    public static DecodedText parseMessage(JSONObject json) throws OPException {
        OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE), StatusCode.decode(EMPTY_VALUE));

        if (json == null) {
            OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE), StatusCode.decode(EMPTY_VALUE));
            OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE), StatusCode.decode(EMPTY_VALUE));
            // 6021 is the code this class uses for null or empty input, in every parser that
            // checks its input.
            throw new OPException(CodeAccuracyDescriptor.decode(EMPTY_VALUE), 6021);
        }

        // Built before the try, but any JSONException below is rethrown, so a partly filled object
        // is never returned.
        DecodedText text = new DecodedText();

        try {
            // Each copy is guarded by has(), so a missing field is skipped; getString itself
            // throws JSONException when its key is absent, and the catch turns that into 6020.
            if (json.has(StatusCode.decode(EMPTY_VALUE))) {
                text.extra = json.getString(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            }

            if (json.has(StatusCode.decode(EMPTY_VALUE))) {
                text.text = json.getString(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            }

            if (json.has(StatusCode.decode(EMPTY_VALUE))) {
                text.tag = json.getString(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            }
        } catch (final JSONException jsonException) {
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE) + jsonException.getMessage());
            OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            // The JSON parser's own message becomes the exception text, so callers see what failed
            // to parse, with code 6020.
            throw new OPException(jsonException.getMessage(), 6020);
        }

        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        return text;
    }

    /**
     * Builds a raw ArrayList holding one LabelInfo per array element, in array order. An empty
     * array gives an empty list, not an error; a null array throws 6021.
     */
    public static ArrayList parseItems(JSONArray itemsArray) throws OPException {

        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));

        if (itemsArray == null) {
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            throw new OPException(StatusCode.decode(EMPTY_VALUE), 6021);
        }

        // The length is read once; the array is only read in the loop, so the count stays valid.
        int itemsCount = itemsArray.length();
        ArrayList items = new ArrayList();

        OnePassLogger.i(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                StatusCode.decode(EMPTY_VALUE) + itemsCount);

        try {
            for (int i = 0; i < itemsCount; i++) {
                // getJSONObject throws JSONException if element i is not an object, which discards
                // every item built so far and becomes 6020.
                JSONObject jsonItemObject = itemsArray.getJSONObject(i);

                LabelInfo item = new LabelInfo();

                if (jsonItemObject.has(CodeAccuracyDescriptor.decode(EMPTY_VALUE))) {
                    item.label = jsonItemObject.getString(StatusCode.decode(EMPTY_VALUE));
                }

                if (jsonItemObject.has(CodeAccuracyDescriptor.decode(EMPTY_VALUE))) {
                    item.code = jsonItemObject.getString(StatusCode.decode(EMPTY_VALUE));
                }

                if (jsonItemObject.has(CodeAccuracyDescriptor.decode(EMPTY_VALUE))) {
                    item.hint = jsonItemObject.getString(StatusCode.decode(EMPTY_VALUE));
                }

                // Added even when none of the three fields was present, so the returned list's
                // size always equals the array length.
                items.add(item);
            }
        } catch (final JSONException jsonException) {
            OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE) + jsonException.getMessage());
            OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE));
            throw new OPException(jsonException.getMessage(), 6020);
        }

        OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                StatusCode.decode(EMPTY_VALUE));
        return items;
    }

    /**
     * Parses a JSON text into a TextInfo with optional subtitle and detail. Title is always
     * assigned, from the field or from EMPTY_VALUE, so a successful result never has a null title.
     */
    public static TextInfo parseParams(String params) throws OPException {

        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));

        // The raw params text is logged at info level before it is validated, so a null params is
        // logged as the string "null".
        OnePassLogger.i(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE) + params);

        TextInfo message = new TextInfo();
        if(params == null || params.isEmpty()) {
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            // Example: params "" is rejected here with 6021 before any parsing; params "{" passes
            // this check but fails in the JSONObject constructor below with 6020.
            throw new OPException(StatusCode.decode(EMPTY_VALUE), 6021);
        }

        try {
            JSONObject messageObject = new JSONObject(params);
            if (messageObject.has(CodeAccuracyDescriptor.decode(EMPTY_VALUE))) {
                message.subtitle = messageObject.getString(StatusCode.decode(EMPTY_VALUE));
            }
            if (messageObject.has(CodeAccuracyDescriptor.decode(EMPTY_VALUE))) {
                message.detail = messageObject.getString(StatusCode.decode(EMPTY_VALUE));
            }
            // The else branch guarantees a non-null title, which the info log after the try
            // concatenates.
            if (messageObject.has(EMPTY_VALUE)) {
                message.title = messageObject.getString(EMPTY_VALUE);
            } else {
                message.title = EMPTY_VALUE;
            }
        } catch (final JSONException jsonException) {
            OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE) + jsonException.getMessage());
            OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE));
            throw new OPException(jsonException.getMessage(), 6020);
        }

        OnePassLogger.i(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                StatusCode.decode(EMPTY_VALUE) + message.title);

        OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                StatusCode.decode(EMPTY_VALUE));
        return message;
    }

    /**
     * Splits encodedTokens into tokens on the outer delimiter characters, splits each token on the
     * inner ones into a key and an optional value, collects them in a map, then copies chosen
     * entries into a new TextInfo. It never parses JSON and so never throws 6020; only null or
     * empty input throws, with 6021.
     */
    public static TextInfo parseTokens(String encodedTokens) throws OPException {

        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));

        if (encodedTokens == null || encodedTokens.isEmpty()) {
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            throw new OPException(StatusCode.decode(EMPTY_VALUE), 6021);
        }

        OnePassLogger.i(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                StatusCode.decode(EMPTY_VALUE) + encodedTokens);

        TextInfo info = new TextInfo();
        // StringTokenizer treats each character of the delimiter string as a separate delimiter
        // and never returns empty tokens, so runs of delimiters are collapsed.
        StringTokenizer t = new StringTokenizer(encodedTokens, CodeAccuracyDescriptor.decode(EMPTY_VALUE));

        // Raw map from key to value; if a key repeats, the later token's value replaces the
        // earlier one.
        Map tokens = new HashMap();

        while (t.hasMoreTokens()) {
            String token = t.nextToken();
            // Only the first two pieces of a token are used: a token with no inner delimiter
            // becomes a key mapped to null, and any pieces after the second are ignored.
            StringTokenizer detail = new StringTokenizer(token, StatusCode.decode(EMPTY_VALUE));

            String key = null;
            String value = null;
            if (detail.hasMoreTokens()) {
                key = detail.nextToken();
            }

            if (detail.hasMoreTokens()) {
                value = detail.nextToken();
            }

            // Tokens with no key are dropped; a key with a null value is still stored, so a later
            // get() can return null for a key that was present.
            if(key != null && !key.isEmpty())
                tokens.put(key, value);
        }

        // Subtitle is taken only when its value is non-null and non-empty; otherwise the TextInfo
        // default stays.
        String value = (String) tokens.get(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        if (value != null && !value.isEmpty()) {
            info.subtitle = value;
        }

        // Unlike subtitle, title is taken whenever the lookup is non-null, so an empty value still
        // replaces the default.
        value = (String) tokens.get(EMPTY_VALUE);
        if (value != null) {
            info.title = value;
        }

        // Detail is assigned only when this lookup is non-null; the assigned value comes from its
        // own lookup and may itself be null.
        value = (String) tokens.get(StatusCode.decode(EMPTY_VALUE));
        if (value != null) {
            info.detail = (String) tokens.get(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        }

        OnePassLogger.i(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE) + info.subtitle);
        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        return info;
    }

    // 서버메시지 파싱
    public static ServerInitInfo parseServerInit(
            String initMessage, Context applicationContext) throws OPException {

        // Parses the server's init response into a ServerInitInfo and publishes parts of it into
        // DataManager. It checks inputs in order (context, then message), then the error code,
        // required fields, logger start-up, authenticators and the optional language list.
        // DataManager's user, device and client fields are written only after the whole parse
        // succeeds.
        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));

        ServerInitInfo serverInitInfo = new ServerInitInfo();

        // The context is checked first, so a null context throws 6015 even when initMessage is
        // also empty, and without the error logs the other checks write.
        if (applicationContext == null){
            throw new OPException(StatusCode.decode(EMPTY_VALUE), 6015);
        }

        if(initMessage == null || initMessage.isEmpty()) {
            OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE));
            OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE));
            throw new OPException(CodeAccuracyDescriptor.decode(EMPTY_VALUE), 6021);
        }

        try {
            JSONObject initMessageJson = new JSONObject(initMessage);

            // The error-code field is required; if it is absent, getString throws and the result
            // is 6020. A value other than EMPTY_VALUE goes through Integer.valueOf, so a
            // non-numeric code raises NumberFormatException, which neither catch clause handles.
            String errorCode = initMessageJson.getString(EMPTY_VALUE);
            if (!EMPTY_VALUE.equals(errorCode)) {
                String errorMessage = initMessageJson.getString(EMPTY_VALUE);
                OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE) + errorMessage);
                OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE));
                throw new OPException(errorMessage, Integer.valueOf(errorCode).intValue());
            }

            // All later fields come from this nested object; the getString and getJSONArray calls
            // for required fields throw when a key is missing, which ends the parse with 6020.
            JSONObject initJson = initMessageJson.getJSONObject(EMPTY_VALUE);
            serverInitInfo.setServerId(initJson.getString(StatusCode.decode(EMPTY_VALUE)));
            // The authenticator array is stored on ServerInitInfo as a raw JSONArray and is read
            // again below to build the registry.
            serverInitInfo.setAuthenticators(
                    initJson.getJSONArray(CodeAccuracyDescriptor.decode(EMPTY_VALUE)));
            serverInitInfo.setClientName(initJson.getString(EMPTY_VALUE));
            serverInitInfo.setUserName(initJson.getString(StatusCode.decode(EMPTY_VALUE)));
            serverInitInfo.setDeviceKey(initJson.getString(CodeAccuracyDescriptor.decode(EMPTY_VALUE)));
            serverInitInfo.setPackageName(initJson.getString(StatusCode.decode(EMPTY_VALUE)));
            // The app name is optional: without it, setAppName is not called and ServerInitInfo
            // keeps its default.
            if (initJson.has(CodeAccuracyDescriptor.decode(EMPTY_VALUE))) {
                serverInitInfo.setAppName(initJson.getString(StatusCode.decode(EMPTY_VALUE)));
            }

            // LogStart
            OPLoggerManager.getInstance(
                    applicationContext, CodeAccuracyDescriptor.decode(EMPTY_VALUE))
                    .initLoggerWithServer(initJson);

            // Authenticator Info
            if (!initJson.has(StatusCode.decode(EMPTY_VALUE))) {
                // This check runs after the logger has been started from initJson, so a 6029
                // failure here still leaves server-configured logging initialized.
                OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                        StatusCode.decode(EMPTY_VALUE));
                OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                        StatusCode.decode(EMPTY_VALUE));
                throw new OPException(
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), 6029);
            }

            // A fresh registry is filled per call and handed to DataManager only after every entry
            // is built, so a failure inside the loop leaves the previous session state in place.
            AuthenticatorRegistry ds = new AuthenticatorRegistry(applicationContext);

            JSONArray authenticators = initJson.getJSONArray(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            for (int i = 0; i < authenticators.length(); ++i) {
                JSONObject jsonAuth = authenticators.getJSONObject(i);
                AuthenticatorEntry entry = new AuthenticatorEntry();
                // aaid, authType and version are required fields; vendor is optional and keeps its
                // default when absent.
                entry.aaid = jsonAuth.getString(StatusCode.decode(EMPTY_VALUE));
                entry.authType = jsonAuth.getString(CodeAccuracyDescriptor.decode(EMPTY_VALUE));

                    if(jsonAuth.has(StatusCode.decode(EMPTY_VALUE))){
                        entry.vendor= jsonAuth.getString(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
                    }
                    if(jsonAuth.has(StatusCode.decode(EMPTY_VALUE))){
                        entry.model = jsonAuth.getString(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
                    } else {
                        OnePassLogger.i(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                                entry.aaid + CodeAccuracyDescriptor.decode(EMPTY_VALUE));
                        // A missing model is logged with the aaid and stored as EMPTY_VALUE rather
                        // than null.
                        entry.model = EMPTY_VALUE;
                    }

                entry.version = jsonAuth.getString(StatusCode.decode(EMPTY_VALUE));

                // Enables DataManager when any entry has a non-empty aaid for which
                // RaonUtil.IsRaonAuthenticator returns false. Nothing here sets it back to false,
                // so an earlier true survives, and the flag may already be set when a later entry
                // fails to parse.
                if (null != entry.aaid && !entry.aaid.isEmpty() && !RaonUtil.IsRaonAuthenticator(entry.aaid)) {
                    DataManager.setEnabled(true);
                }

                ds.addEntry(entry);
            }

            // Published only once the loop has finished without an exception.
            DataManager.setSessionState(ds);

            // clear
            DataManager.setLanguages(null);
            // Languages were just cleared to null, so a response without the policy object or
            // language list resets them instead of keeping the previous session's values.
            if (initJson.has(StatusCode.decode(EMPTY_VALUE))) {
                JSONObject policyJson = initJson.getJSONObject(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
                if (policyJson.has(StatusCode.decode(EMPTY_VALUE))) {
                    JSONArray languages = policyJson.getJSONArray(CodeAccuracyDescriptor.decode(EMPTY_VALUE));
                    ArrayList languageList = new ArrayList();
                    // getString(i) throws JSONException for an element it cannot read as a string,
                    // which ends the parse with 6020 after the registry has already been
                    // published.
                    for (int i = 0; i < languages.length(); ++i) {
                        OnePassLogger.i(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                                CodeAccuracyDescriptor.decode(EMPTY_VALUE) + languages.getString(i));
                        languageList.add(languages.getString(i));
                    }

                    // An empty language array also leaves languages null, so callers only ever see
                    // null or a non-empty array.
                    if (languageList.size() != 0) {
                        DataManager.setLanguages(
                                (String[])languageList.toArray(new String[languageList.size()]));
                    }
                }
            }
        } catch (final IndexOutOfBoundsException jsonException) {
            // IndexOutOfBoundsException is reported as 6030, separately from JSON errors, which
            // map to 6020.
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE) + jsonException.getMessage());
            OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            throw new OPException(jsonException.getMessage(), 6030);
        } catch (final JSONException jsonException) {
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE) + jsonException.getMessage());
            OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            throw new OPException(jsonException.getMessage(), 6020);
        }

        // data manager save
        DataManager.setUserName(serverInitInfo.getUserName());
        // Reached only when nothing above threw; on any failure these identifiers keep their
        // previous DataManager values.
        DataManager.setDeviceKey(serverInitInfo.getDeviceKey());
        DataManager.setClientName(serverInitInfo.getClientName());
        DataManager.setAppId(serverInitInfo.getAppId());

        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        // The returned object also holds the raw authenticator JSONArray and the server id,
        // neither of which is copied into DataManager.
        return serverInitInfo;
    }

    // KeyInfo 정보 파싱
    public static KeyValuePair parseKeyInfo(String jsonData) throws OPException {

        // Parses a JSON text into a KeyValuePair; both fields are read with getString, so a
        // missing field fails with 6020 rather than leaving a null. The raw input is logged at
        // info level before validation.
        OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                StatusCode.decode(EMPTY_VALUE));
        OnePassLogger.i(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                StatusCode.decode(EMPTY_VALUE) + jsonData);
        if (jsonData == null || jsonData.isEmpty()) {
            OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE));
            OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE));
            // Null or empty jsonData never reaches the JSON parser.
            throw new OPException(CodeAccuracyDescriptor.decode(EMPTY_VALUE), 6021);
        }
        KeyValuePair keyValue = new KeyValuePair();

        try {
            // Text that is not a JSON object makes this constructor throw JSONException, which
            // becomes 6020.
            JSONObject keyObject = new JSONObject(jsonData);
            keyValue.setKey(keyObject.getString(EMPTY_VALUE));
            keyValue.setValue(keyObject.getString(EMPTY_VALUE));
        } catch (final JSONException jsonException) {
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE) + jsonException.getMessage());
            OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            throw new OPException(jsonException.getMessage(), 6020);
        }
        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        return keyValue;
    }

    // SecureChannelContext 정보 파싱
    public static InfoSecureChannelContext parseChannelContext(String context) throws OPException {

        // Parses the secure-channel response: the error-code field is checked first, then the
        // nested object must contain the required field (6029 otherwise), then the nonce and the
        // server public key are copied into a new InfoSecureChannelContext.
        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        OnePassLogger.i(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE) + context);

        if(context == null || context.isEmpty()) {
            OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                    CodeAccuracyDescriptor.decode(EMPTY_VALUE));
            throw new OPException(StatusCode.decode(EMPTY_VALUE), 6021);
        }

        // Stays null on every failing path, but each of those paths throws, so a normal return
        // always carries a filled context.
        InfoSecureChannelContext channgelContext = null;

        try {
            JSONObject jsonObject = new JSONObject(context);
            // Same rule as in parseServerInit: a missing field gives 6020, a non-EMPTY_VALUE code
            // is rethrown with the server message, and a non-numeric code escapes as
            // NumberFormatException.
            String errorCode = jsonObject.getString(EMPTY_VALUE);
            if (!EMPTY_VALUE.equals(errorCode)) {
                String errorMessage = jsonObject.getString(EMPTY_VALUE);
                OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                        StatusCode.decode(EMPTY_VALUE) + errorMessage);
                OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                        StatusCode.decode(EMPTY_VALUE));
                throw new OPException(errorMessage, Integer.valueOf(errorCode).intValue());
            }

            // The nested object is looked up again on each use; if it is absent, getJSONObject
            // throws JSONException, so the result is 6020 and not 6029.
            if (!jsonObject.getJSONObject(EMPTY_VALUE).has(CodeAccuracyDescriptor.decode(EMPTY_VALUE))) {
                OnePassLogger.e(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE));
                OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE));
                throw new OPException(StatusCode.decode(EMPTY_VALUE), 6029);
            }

            // Created only after both checks pass; the two getString calls can still throw and end
            // in 6020.
            channgelContext = new InfoSecureChannelContext();
            channgelContext.setNonce(jsonObject.getJSONObject(EMPTY_VALUE).getString(StatusCode.decode(EMPTY_VALUE)));
            channgelContext.setServerPuk(jsonObject.getJSONObject(EMPTY_VALUE).getString(CodeAccuracyDescriptor.decode(EMPTY_VALUE)));

        } catch (final IndexOutOfBoundsException jsonException) {
            // IndexOutOfBoundsException becomes 6030, as in parseServerInit.
            OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE) + jsonException.getMessage());
            OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE));
            throw new OPException(jsonException.getMessage(), 6030);
        } catch (final JSONException jsonException) {
            OnePassLogger.e(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE) + jsonException.getMessage());
            OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                    StatusCode.decode(EMPTY_VALUE));
            throw new OPException(jsonException.getMessage(), 6020);
        }

        OnePassLogger.d(EMPTY_VALUE, CodeAccuracyDescriptor.decode(EMPTY_VALUE),
                StatusCode.decode(EMPTY_VALUE));
        return channgelContext;
    }

    // 에러 메시지 설정
    public static String getErrorText(String status, Context context) {

        // Returns a localized error string for a status code. A null context returns EMPTY_VALUE
        // without any lookup; a null status is logged and then makes the String switch throw
        // NullPointerException.
        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        OnePassLogger.i(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE) + status);

        if(context == null) {
            return EMPTY_VALUE;
        }

        // status "1".."7" selects a message, anything else falls back to the default one
        int messageIndex = 0;
        // Example: status "4" sets index 3 and selects the fourth message; "8", "" or "01" give -1
        // and fall through to the default message.
        switch (status) {
            case "1":
                break;
            case "2":
                messageIndex = 1;
                break;
            case "3":
                messageIndex = 2;
                break;
            case "4":
                messageIndex = 3;
                break;
            case "5":
                messageIndex = 4;
                break;
            case "6":
                messageIndex = 5;
                break;
            case "7":
                messageIndex = 6;
                break;
            default:
                messageIndex = -1;
                break;
        }

        String errorMessage;
        // Each branch resolves a resource id by name through RaonUtil.getResourceID and reads it
        // with Context.getString, which throws Resources.NotFoundException if that id does not
        // exist.
        switch (messageIndex) {
            case 0:
                errorMessage = context.getString(RaonUtil.getResourceID(
                        StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), context));
                break;
            case 1:
                errorMessage = context.getString(RaonUtil.getResourceID(
                        StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), context));
                break;
            case 2:
                errorMessage = context.getString(RaonUtil.getResourceID(
                        StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), context));
                break;
            case 3:
                errorMessage = context.getString(RaonUtil.getResourceID(
                        StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), context));
                break;
            case 4:
                errorMessage = context.getString(RaonUtil.getResourceID(
                        StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), context));
                break;
            case 5:
                errorMessage = context.getString(RaonUtil.getResourceID(
                        StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), context));
                break;
            case 6:
                errorMessage = context.getString(RaonUtil.getResourceID(
                        StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), context));
                break;
            // Covers index -1, the value set for any status outside the listed ones.
            default:
                errorMessage = context.getString(RaonUtil.getResourceID(
                        StatusCode.decode(EMPTY_VALUE),
                        CodeAccuracyDescriptor.decode(EMPTY_VALUE), context));
                break;

        }

        OnePassLogger.d(EMPTY_VALUE, StatusCode.decode(EMPTY_VALUE),
                CodeAccuracyDescriptor.decode(EMPTY_VALUE));
        // Unlike the parse methods, this method never throws OPException; failures here come only
        // from the resource lookup or a null status.
        return errorMessage;
    }
}
