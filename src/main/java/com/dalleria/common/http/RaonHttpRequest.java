/*
 * Sends a request body to a server over HTTP or HTTPS and reports the outcome as a Bundle keyed by
 * RESULT, COMMAND_ID, DATA, ERRORCODE and ERRORMSG. responseToSync does the whole exchange on the
 * calling thread. For a secure URL it takes an SSLContext from trustHosts, built around
 * RaonTrustManager, then applies the timeouts and extra headers from RaonHttpManager, writes the
 * body and collects the response lines. The response and responseToAsync entry points hand their
 * arguments to RaonHttpCallbackThread or RaonHttpHandlerThread and return at once. The
 * getServerCert overloads pull the first peer certificate from either a live HttpsURLConnection or
 * an SSLContext's session cache.
 */
package com.dalleria.common.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPCommonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.TrustManager;
import javax.security.cert.CertificateEncodingException;
import javax.security.cert.X509Certificate;

/**
 * RaonHttpRequest Class
 * 통신 request 수행
 */
public class RaonHttpRequest {
	private static final String LOG_TAG = "RaonHTTPRequest";

    /** 통신 예외 오류 코드 */
	public static final short ERROR_NETWORK_EXCEPTION = 6034;
    /** 그 외 통신 오류 코드 */
    public static final short	ERROR_NETWORK	        = 6019;
    /** 프로토콜 수신 데이터값 미달 오류 코드 */
    public static final short	ERROR_PROTOCOL_NORECVDATA	= 6021;
    /** OPType 없을시 오류 코드 */
    public static final short	ERROR_OPTYPE		 = 6083;




    /** Fido UAF 프로토콜 구분 */
    public static final int  UAF_Operation = 1;

    /** Fido UAF 프로토콜 구분 */
    public static final int  UAF_Operation_Completion = 2;

    public static final String JWT = "";

	/** 처리 결과 */
	public static final  String	RESULT	= "RESULT";
	/** 데이터 */
	public static final  String	DATA	= "DATA";
	/** 에러코드 */
	public static final  String	ERRORCODE= "ERRORCODE";
	/** 에러메시지 */
	public static final  String	ERRORMSG= "ERRORMSG";
    /** 식별값 */
	public static final  String	COMMAND_ID= "COMMAND_ID";
	/** SESSIONKEY */
	public static final  String	SESSIONKEY= "sessionKey";



	/**
	 * Connect timeout in milliseconds, computed once when the class is initialized from the
	 * manager's value in seconds, e.g. 30 s gives 30 * 1000 = 30000 ms. The field is not
	 * recomputed afterwards, and a value of 0 makes HttpURLConnection wait without limit.
	 */
	static int		connectTimeoutMs = RaonHttpManager.getConnectionTimeoutSec() * 1000;
	/**
	 * Read timeout in milliseconds, derived the same way and fixed at class initialization; it
	 * bounds each blocking wait for response data, including getResponseCode.
	 */
	static int		readTimeoutMs    = RaonHttpManager.getReadTimeoutSec()       * 1000;
    /**
     * Holds the URL of the most recent responseToSync call; being static, concurrent calls from
     * several threads overwrite each other's value.
     */
    static String   requestUrl;

	/** 타임아웃 시간 */
	public static int timeout	 = 0 ;

	/**
	 * Request 스레드 시작
	 * @param c Context 객체
	 * @param url
	 * @param mode
     * @param data
     * @param callback 콜백 함수
	 */
    public static void response(Context c, String url, int  mode, String data, IRaonHTTPCallback callback) {
        // Starting the thread returns control to the caller at once; the request's outcome reaches
        // callback only through RaonHttpCallbackThread.
        RaonHttpCallbackThread args = new RaonHttpCallbackThread(url, mode, data, c, callback);

        args.start();
    }

    /**
     * 동기식 서버통신
     * @param c
     * @param url
     * @param commandID
     * @param data
     * @return 서버 통신 후 결과값
     */
    public static Bundle responseToSync(Context c, String url, String commandID, String data) {
    	// Declared outside the try so the finally block can close whatever was opened, even when
    	// an exception interrupts the exchange halfway.
    	OutputStream output = null;
		InputStreamReader inputReader = null;
    	BufferedReader reader = null;
    	StringBuilder responseData = null;

		OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));
		OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(url).toString());
		OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(commandID).toString());
		OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(data).toString());

    	// Each branch below sets RESULT and COMMAND_ID; ERRORCODE and ERRORMSG are added only for
    	// a non-success status or an exception.
    	Bundle resultData = new Bundle();
    	String  sessionkey = null;

    	// Starts a timer tagged with the command ID; the matching checkTimeEnd is reached only on
    	// the 200/201 path.
    	OPCommonUtil.checkTimeStart((new StringBuilder()).insert(0, OPException.decode("")).append(commandID).append(OPException.decode("")).toString());
    	try
    	{

            requestUrl = url;
            URL httpUrl = new URL(url);

            OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));

            HttpURLConnection connection = null;

            if(OPException.decode("").equalsIgnoreCase(httpUrl.getProtocol())) {
            	// If trustHosts returns null, the check below leaves the connection on the
            	// platform's default socket factory.
            	SSLContext sslContext = trustHosts(c, httpUrl.getHost());

            	OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
    			HttpsURLConnection httpsConnection = (HttpsURLConnection)httpUrl.openConnection();

    			if (sslContext != null)
    			{
    				httpsConnection.setSSLSocketFactory(sslContext.getSocketFactory());
    			}

    			connection = httpsConnection;

    		} else {
    			OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
    			// Non-secure scheme: a plain connection with no custom socket factory.
    			connection = (HttpURLConnection) httpUrl.openConnection();
    		}

			if (connection != null)
			{
				// Timeouts must be set before getOutputStream, which is the call that actually
				// connects.
				connection.setConnectTimeout(connectTimeoutMs);
				connection.setReadTimeout(readTimeoutMs);

				connection.setRequestMethod(OPException.decode(""));

				connection.setDoInput(true);
				// setDoOutput(true) is required for getOutputStream below; without it that call
				// throws ProtocolException.
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				// setDefaultUseCaches changes the default for URLConnections created later as
				// well, not just this one.
				connection.setDefaultUseCaches(false);

				connection.setRequestProperty(OPException.decode(""), OPException.decode(""));

				// Extra headers from the manager are applied last, so an entry with the same name
				// replaces the fixed property set above; a null map adds none.
				HashMap<String, String> requestProperty = RaonHttpManager.getRequestProperty();
				if(requestProperty!=null){
					for (String key : requestProperty.keySet()) {
						OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
			    		String value = requestProperty.get(key);
			    		OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(key).append(OPException.decode("")).append(value).toString());
			    		connection.setRequestProperty(key, value);
					}
				}

				OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));

				output = connection.getOutputStream();
				// getBytes() encodes with the platform default charset; a null data throws here
				// and is reported by the catch as ERROR_NETWORK_EXCEPTION.
				output.write(data.getBytes());
				output.flush();
				output.close();

				OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));

				// Sends the request if not already sent and blocks until the status line arrives
				// or the read timeout expires.
				int responseCode = connection.getResponseCode();
				OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(responseCode).toString());

				// Only 200 and 201 count as success. For example, 204 or 302 take this branch and
				// report the status code itself as ERRORCODE, with the server's reason phrase as
				// ERRORMSG.
				if(responseCode != 200 && responseCode != 201)
				{
					OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));

					String responseMsg = connection.getResponseMessage();

					OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(responseMsg).toString());

					resultData.putBoolean(RESULT, false);
					resultData.putString(COMMAND_ID, commandID);
					resultData.putInt(ERRORCODE, responseCode);
					resultData.putString(ERRORMSG, responseMsg);
				} else {
					OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
					inputReader = new InputStreamReader(connection.getInputStream(), OPException.decode(""));
					reader = null;

					OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
		    		reader = new BufferedReader(inputReader);
		    		responseData = new StringBuilder();
					String oneLine = null;

					// readLine strips line terminators, so each line is rejoined with a fixed
					// suffix appended after it, including after the last line.
					while ((oneLine = reader.readLine()) != null) {
						responseData.append(oneLine + OPException.decode(""));
					}
					reader.close();
					reader = null;

					OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
					OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
					OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
					// The session-key header is read before disconnect() releases the connection.
					sessionkey = connection.getHeaderField(OPException.decode(""));
					connection.disconnect();

		    		OPCommonUtil.checkTimeEnd((new StringBuilder()).insert(0, OPException.decode("")).append(commandID).append(OPException.decode("")).toString());

					// A 200/201 reply with no body is reported as a failure carrying neither DATA
					// nor ERRORCODE, so callers must check RESULT before reading DATA.
					if (responseData.toString() != null && !responseData.toString().equals("") )
					{
		        		OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(responseData.toString()).toString());

						resultData.putBoolean(RESULT, true);
						resultData.putString(COMMAND_ID, commandID);
						resultData.putString(DATA, responseData.toString());
						resultData.putString("", sessionkey);

						responseData.setLength(0);
					} else {
		        		OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));

						resultData.putBoolean(RESULT, false);
						resultData.putString(COMMAND_ID, commandID);

						responseData.setLength(0);
					}
				}
			}

		}catch (Exception e) {
    		// Any exception, such as a malformed URL, a connect or read timeout, an I/O failure or
    		// a null data, becomes RESULT false with ERROR_NETWORK_EXCEPTION (6034) and the
    		// exception's message, which may be null.
    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );

        	resultData.putBoolean(RESULT, false);
			resultData.putString(COMMAND_ID, commandID);
			resultData.putInt(ERRORCODE, ERROR_NETWORK_EXCEPTION);
			resultData.putString(ERRORMSG, e.getMessage());

		} finally {
        	// Covers exceptions thrown between opening and the normal close; reader was nulled
        	// after its normal close, and the empty catches absorb any second close of inputReader
        	// or output.
        	if (reader != null) {
				try{
					reader.close();
				}catch(Exception e){}
			}
        	if (inputReader != null) {
        		try{
        			inputReader.close();
				}catch(Exception e){}
			}

			if (output != null) {
				try{
					output.close();
				}catch(Exception e){}
			}
			if (responseData != null) {
				responseData.setLength(0);
			}
		}

		OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));
        // Never null: at worst the Bundle holds only RESULT false and COMMAND_ID.
        return resultData;
    }

    /*
     * Async 통신
     */
    public static void responseToAsync(Context c, String mode, String commandID, String data, Handler handler) {
    	OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));
        // The thread receives handler so its outcome can be posted back; this method returns
        // without waiting.
        RaonHttpHandlerThread args = new RaonHttpHandlerThread(c, mode, commandID, data, handler);

        args.start();
        OnePassLogger.e(LOG_TAG, OPException.decode(""), "");
    }

    /**
     * Async Request
     * @param c Context 객체
     * @param mode
     * @param commandID
     * @param requestURL
     * @param handler 결과를 받을 Handler
     */
    public static void response(Context c, String mode, String commandID, String requestURL, Handler handler) {

       OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));
       // requestURL is passed on as responseToAsync's data argument; this overload only adds
       // logging around that call.
       responseToAsync(c, mode, commandID, requestURL, handler);
       OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
    }

    /**
    *
    * 서버 인증서 가져오기
    *
    * @return 인코딩된 서버 인증서, 실패 시 null
    */
    public static byte[] getServerCert(HttpsURLConnection connect) {
    	byte[] serverCert = null;

    	OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));

    	try {
    		// Index 0 is the server's own certificate. Calling this before the handshake, or
    		// getting an empty array, throws, and the catch turns that into a null return.
    		serverCert = connect.getServerCertificates()[0].getEncoded();
    	}catch(Exception e) {
    		OnePassLogger.d(LOG_TAG, OPException.decode(""), e.getMessage());
    	}

    	OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));

    	return serverCert;
    }

    /**
    *
    * 서버 인증서 가져오기
    *
    * @return 인코딩된 서버 인증서, 실패 시 null
    */
    public static byte[] getServerCert(SSLContext sc) {
    	byte[] serverCert = null;

    	OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));

    	if(sc != null){
	    	// Works from the client session cache rather than a connection, so it finds a
	    	// certificate only after this same SSLContext has completed a handshake, e.g. one
	    	// built by trustHosts and used by responseToSync.
	    	SSLSessionContext sslSessionContext = sc.getClientSessionContext();
	
	    	Enumeration<byte[]> sessionIds = sslSessionContext.getIds();
	    	byte[] id = null;
	
	    	// With several cached sessions, only the first id the enumeration yields is used, so
	    	// the certificate comes from whichever session that is.
	    	if( sessionIds != null && sessionIds.hasMoreElements() ){
	    		id = sessionIds.nextElement();
	    	}else{
	    		OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));
	    		return null;
	    	}
	
	    	try {
	    		// getSession returns null for an expired or invalidated id; the dereference then
	    		// throws and the generic catch leaves serverCert null.
	    		SSLSession session = sslSessionContext.getSession(id);
	
	    		// getPeerCertificateChain returns the javax.security.cert type, which is why those
	    		// imports are used. It throws SSLPeerUnverifiedException when the peer was not
	    		// authenticated.
	    		X509Certificate cert = session.getPeerCertificateChain()[0];
	        	serverCert = cert.getEncoded();
	
	        	OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
	        	OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(cert.getIssuerDN()).toString());
	        	OnePassLogger.i(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(cert.getSubjectDN()).toString());
	
	    	} catch (SSLPeerUnverifiedException e) {
	    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );
	    	} catch (CertificateEncodingException e) {
	    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );
	    	} catch (Exception e) {
	    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );
	    	}
    	}
    	OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));

    	return serverCert;
    }

    /**
     * Builds a context with RaonTrustManager for c as its only trust manager and null key
     * managers, so no client certificate is offered. The keystore, certificate and I/O exceptions
     * caught below can come only from the RaonTrustManager constructor, since getInstance and init
     * declare just the other two. When getInstance fails, null is returned.
     */
    public static SSLContext trustHosts(Context c, String domain) {
    	
    	OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));
		SSLContext sc = null;
    	try {
    		OnePassLogger.i(LOG_TAG, OPException.decode(""), OPException.decode(""));
            sc = SSLContext.getInstance(OPException.decode(""));
            sc.init(null, new TrustManager[] { new RaonTrustManager(c) }, new SecureRandom());

        } catch (NoSuchAlgorithmException e) {
    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );
        } catch (KeyManagementException e) {
    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );
        } catch (KeyStoreException e) {
    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );
		} catch (CertificateException e) {
    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );
		} catch (IOException e) {
    		OnePassLogger.e(LOG_TAG, OPException.decode(""), (new StringBuilder()).insert(0, OPException.decode("")).append(e.getMessage()).toString() );
		}
    	OnePassLogger.d(LOG_TAG, OPException.decode(""), OPException.decode(""));
    		
        return sc;
    }

}
