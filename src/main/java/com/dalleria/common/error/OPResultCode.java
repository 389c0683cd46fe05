/*
 * Defines the library's numeric result codes as public short constants, plus one string tag.
 * Values fall into bands: 100 to 108, 900 and 901, 404 on its own, 1200 to 1500, and 6000 to 6106.
 * Declaration order does not follow numeric order and the bands have gaps, so a new number has to
 * be checked against every value; as declared, no two constants share a value.
 */
package com.dalleria.common.error;

/// <summary>
/// Onepass 내부 에러코드를 관리하는 클래스
/// </summary>
public class OPResultCode {

    /**
     * 900 pairs with INVALID_PARAMS 901, declared further down, as its own small band.
     */
    public final static short DB_001 = 900;

    /**
     * 103 belongs numerically to the 100 to 108 run declared below but is kept apart from it.
     */
    public final static short UNKNOWN_SITE_ID = 103;

    /**
     * Each code from here through 1500 equals an HTTP status plus 1000, e.g. NOT_FOUND 1404 is 404
     * + 1000 and INTERNAL_SERVER_ERROR 1500 is 500 + 1000.
     */
    public final static short RESULT_OK = 1200;
    public final static short ACCEPTED = 1202;
    public final static short BAD_REQUEST = 1400;
    public final static short UNAUTHORIZED = 1401;
    public final static short FORBIDDEN = 1403;
    public final static short NOT_FOUND = 1404;
    public final static short TIMEOUT = 1408;

    public final static short INTERNAL_SERVER_ERROR = 1500;

    /**
     * 1491 falls numerically between CHANNELBINDING_REFUSED 1490 and UNACCEPTABLE_AUTHENTICATOR
     * 1492, though declared apart from them.
     */
    public final static short REQUEST_INVALID = 1491;

    /**
     * 100 to 108 are contiguous, with 103 taken by UNKNOWN_SITE_ID above.
     */
    public final static short ALREADY_REGISTERED = 100;
    public final static short NOT_REGISTERED = 101;
    public final static short NO_TR_ID = 102;
    public final static short UNKNOWN_SVC_ID = 104;
    public final static short NO_SVC_POLICY = 105;
    public final static short NO_TIMEOUT_POLICY = 106;
    public final static short NO_EXCT_POLICY = 107;
    public final static short UNKNOWN_USER = 108;
    /**
     * 404 is distinct from NOT_FOUND's 1404; both exist, so a raw 404 and 1404 must not be treated
     * as one code.
     */
    public final static short TR_TIMEOUT = 404;
    public final static short INVALID_PARAMS = 901;


    /**
     * 1480 to 1498 form one band declared out of order, with 1482 to 1489 unused and 1491 defined
     * above.
     */
    public final static short UNKNOWN_AAID = 1480;
    public final static short UNKNOWN_KEYID = 1481;
    public final static short UNACCEPTABLE_AUTHENTICATOR = 1492;
    public final static short CHANNELBINDING_REFUSED = 1490;
    public final static short REVOKED_AUTHENTICATOR = 1493;
    public final static short UNACCEPTABLE_KEY = 1494;
    public final static short UNACCEPTABLE_ALGORITHM = 1495;
    public final static short UNACCEPTABLE_ATTESTATION = 1496;
    public final static short UNACCEPTABLE_CLIENT_CAPABILITES = 1497;
    public final static short UNACCEPTABLE_CONTENT = 1498;
    /**
     * The 6000 range starts here; 6001 and 6002 are unassigned, and 6004 is declared before 6003.
     */
    public final static short ERROR_ACTIVITYRESULT_CANCEL = 6000;
    public final static short ERROR_RETURNUAFREQUEST_NULL = 6004;

    ///UAF Error

    public final static short ERROR_UAFREQUEST_DECODING = 6003;
    /**
     * From 6005 the numbers rise by one per code, apart from the reordering noted below.
     */
    public final static short ERROR_REQ_RESPONSE_NULL = 6005;
    public final static short ERROR_RES_RESPONSE_NULL = 6006;
    public final static short ERROR_NETWORK_STATUS_FAIL = 6007;
    public final static short ERROR_REQRESVALUE_AUTH = 6008;
    public final static short ERROR_REQRESVALUE_REG = 6009;
    public final static short ERROR_REQRESVALUE_DEREG = 6010;
    public final static short ERROR_NOFIDOCLIENT = 6011;
    public final static short ERROR_NO_AAIDINFO = 6012;
    public final static short ERROR_UAFEXCEPTION = 6013;
    public final static short ERROR_NOCOMPLETE = 6014;
    public final static short ERROR_VERSION_CHECK = 6015;
    public final static short ERROR_DATA_PARSING = 6016;

    public final static short ERROR_EXCUTEJOB_FAIL = 6017;
    public final static short ERROR_EXCUTEJOB_NULL = 6018;
    public final static short ERROR_NETWORK = 6019;

    public final static short ERROR_JSONPARAING = 6020;

    public final static short ERROR_PROTOCOL_NORECVDATA = 6021;
    public final static short ERROR_PROTOCOL_FAIL = 6022;

    public final static short ERROR_NOPERMISSION_PHONESTATE = 6023;
    public final static short ERROR_NAMENOTFOUNDEXCEPTION = 6024;
    public final static short ERROR_NOTKEA = 6025;
    public final static short ERROR_NOTSUPPORTED = 6026;
    public final static short ERROR_DISCOVERY_FAIL = 6027;

    ///Parameter validation check
    public final static short ERROR_PARAM_INVALID = 6028;
    public final static short ERROR_AAIDLIST_NULL = 6029;

    public final static short ERROR_INDEXOUTOFBOUNDSEXCEPTION = 6030;
    public final static short ERROR_LIB_UNBINDING = 6031;
    public final static short ERROR_LIB_HANDLERNULL = 6032;
    public final static short ERROR_LIB_REMOTEEXCEPTION = 6033;

    ///Network Error
    public final static short ERROR_NETWORK_EXCEPTION = 6034;

    public final static short ERROR_SECURETOKEN_NULL = 6035;
    public final static short ERROR_SERIALNUMBER_NULL = 6036;

    public final static short ERROR_GETCERTINFO = 6037;

    public final static short ERROR_TOKEN_CREATE_FAIL = 6038;

    public final static short ERROR_NORMAL_EXCEPTION = 6039;

    public final static short ERROR_SECURETOKEN_MAC = 6040;
    public final static short ERROR_TOKEN_ALREADYEXISTS = 6041;
    public final static short ERROR_TOKEN_NOTEXISTS = 6042;
    public final static short ERROR_TOKEN_STATUSFAIL = 6043;
    public final static short ERROR_TOKEN_COMBINE = 6044;
    public final static short ERROR_NOTDEFINED_JOBTYPE = 6045;
    public final static short ERROR_UAFCLIENT_DISCFAIL = 6046;
    public final static short ERROR_CONNECTION_FAIL = 6047;
    public final static short ERROR_AUTHENTICATE_FAIL = 6048;
    public final static short ERROR_EXCEEDED_DATA = 6049;
    public final static short ERROR_TOKEN_EXCEPTION = 6050;
    public final static short ERROR_TOKEN_ENCDATA_NULL = 6051;
    public final static short ERROR_TOKEN_ENCKEY_NULL = 6052;
    public final static short ERROR_TOKEN_LOCALTOKEN = 6053;
    public final static short ERROR_TOKEN_SERVERTOKEN = 6054;
    public final static short ERROR_TOKEN_NOTFOUNDAPPENDCOMMAND = 6055;
    public final static short ERROR_TOKEN_LOCALTOKEN_NULL = 6056;

    /**
     * 6057 is followed by 6062 and 6063, and 6058 to 6061 come after them, so taking the previous
     * line's value plus one here would collide.
     */
    public final static short ERROR_DISMATCH_PLAIN = 6057;
    public final static short ERROR_P7SIGN_NULL = 6062;
    public final static short ERROR_P7SIGN_EXCEPTION = 6063;

    /**
     * 6058 to 6061 fill the gap left above; the sequence resumes at 6064 after them.
     */
    public final static short ERROR_LOADINGFAIL_KSLIB = 6058;
    public final static short ERROR_CMP_EXCEPTION = 6059;
    public final static short ERROR_CMP_PKCS8 = 6060;
    public final static short ERROR_CMP_ISSUE = 6061;
    public final static short ERROR_P7SIGN_RESPONSE = 6064;
    public final static short ERROR_P7SIGN_TOKENDATA_NULL = 6065;
    public final static short ERROR_P7SIGN_PUREKEY_NULL = 6066;
    public final static short ERROR_P7SIGN_CERTIFICATE_NULL = 6067;
    public final static short ERROR_REQRESVALUE_P7SIGN = 6068;
    public final static short ERROR_P7SIGN_VIEWPLAIN = 6069;

    public final static short ERROR_UPDATECERT_CMP = 6070;
    public final static short ERROR_SQLITEDB_GETFAIL = 6071;


    public final static short ERROR_BIOTOKEN_LOCALTOKEN_NULL = 6072;
    public final static short ERROR_ALREADY_PROCESSING = 6073;

    /**
     * These use static final instead of final static; Java treats the two modifier orders the
     * same.
     */
    public static final short ERROR_KEYSTORE_DECRYPTION = 6074;
    public static final short ERROR_KEYSTORE_ENCRYPTION = 6075;
    public static final short ERROR_KEYSTORE_DELETE = 6076;
    public static final short ERROR_KEYSTORE_GETPRIKEY = 6077;
    public static final short ERROR_KEYSTORE_GETPUBKEY = 6078;

    public final static short ERROR_TRANSACTION_NULL = 6079;
    public final static short ERROR_NOTDEFINE_CACODE = 6080;
    public final static short ERROR_PLAIN_NULL = 6081;
    public final static short ERROR_ALLOWEDLIST_NULL = 6082;
    public final static short ERROR_PDFSIGN_NULL = 6083;
    public final static short ERROR_PDFSIGN_TOKENDATA_NULL = 6084;
    public final static short ERROR_PDFSIGN_PUREKEY_NULL = 6085;
    public final static short ERROR_PDFSIGN_CERTIFICATE_NULL = 6086;

    public final static short ERROR_NOTFOUND_AUTHINFO = 6087;
    public final static short ERROR_NOTFOUND_OID = 6088;

    public final static short ERROR_PUBKEY_NULL = 6089;
    public final static short ERROR_ISSUEINFO_NULL = 6090;

    public final static short ERROR_MISSMATCH_ISSUTYPE = 6091;
    public final static short ERROR_ISSUED_CERTIFICATE_NULL = 6092;
    public final static short ERROR_AES_DECRYPTION = 6093;
    public final static short ERROR_AES_ENCRYPTION = 6094;
    public final static short ERROR_UNSUPPORTEDENCODING = 6095;
    public final static short ERROR_PUBKEY_PUREKEYPARSING = 6096;
    public final static short ERROR_DISALLOWED_ISSUEPRICERT = 6097;
    public final static short ERROR_SIGNDATA_NULL = 6098;
    public final static short ERROR_ADDITIONALINFO_NULL = 6099;
    public final static short ERROR_APPID_NULL = 6100;
    public final static short ERROR_ASMTOKEN_NULL = 6101;
    public final static short ERROR_PERSONAID_NULL = 6102;
    public final static short ERROR_CALLERID_NULL = 6103;
    public final static short ERROR_UPDATE_CERTIFICATE_NULL = 6104;
    public final static short ERROR_CONTEXT_NULL = 6105;
    /**
     * 6106 is the highest code declared; short allows values up to 32767, so the range has room to
     * grow.
     */
    public final static short ERROR_INTENT_NULL = 6106;

    /**
     * The only non-numeric member; it is a label string, not a result code.
     */
    public static final String ERROR_TAG = "Error";

}
