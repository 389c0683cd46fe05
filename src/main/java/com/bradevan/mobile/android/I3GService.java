/*
 * A bound Android service that offers device-identification operations through an
 * II3GService.Stub. It keeps one DeviceInfo, created in onCreate or onBindo, which the stub's
 * setters fill with collection-server, WAS-server and package settings; runI3GMobile then sends it
 * via sendData. Most getters build a fresh DeviceInfoManager on the service context, read hardware
 * or platform identifiers, and return them raw or hashed with HashEncoder. getMDUInfo chooses the
 * identifier mix by a value code and, for some codes, saves it with encryptToFile so later calls
 * reuse it. Most stub methods catch and log exceptions, returning null, an empty string or 0.
 */
package com.bradevan.mobile.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.bradevan.mobile.android.app.II3GService;
import com.bradevan.mobile.android.util.NetworkUtil;
import com.bradevan.mobile.android.info.CustomerInfo;
import com.bradevan.mobile.android.info.DeviceIdInfo;
import com.bradevan.mobile.android.info.DeviceInfo;
import com.bradevan.mobile.android.info.DeviceInfo2;
import com.bradevan.mobile.android.info.DeviceInfoManager;
import com.bradevan.mobile.android.info.HashEncoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class I3GService extends Service {

	/**
	 * Set to the service itself in onCreate, or to the caller's context in onBindo. Every
	 * DeviceInfoManager built in the stub uses it.
	 */
	Context context;
	
	private DeviceInfo collectionInfo;
	
    int runCount = 0;
    /**
     * onPostExecute of RunTask sets it back to 0, so it reads 1 only between a failed send and
     * that callback.
     */
    int errorFlag = 0;	// 1 when the background run failed
    /**
     * Copied into collectionInfo only when runI3GMobile runs.
     */
    JSONObject externalParams = null;
    
	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;

		if( collectionInfo == null) {
            collectionInfo = new DeviceInfo();
        }
	}

	@Override
	public void onDestroy() {
		
		// After this, stub calls that reach collectionInfo fail with NullPointerException; most of
		// them catch and log it.
		collectionInfo = null;
		
		super.stopSelf();
		super.onDestroy();
		Log.i("I3GService", "on destroy");
	}
	
	@Override
    public IBinder onBind(Intent intent) {
        // The binder is handed out only when the intent action equals II3GService's class name.
        // Any other action gets null, so that bind receives no interface.
        if (II3GService.class.getName().equals(intent.getAction())) {
            return serviceStub;
        } else {
            return null;
        }
    }
	
	/**
	 * For a service that was not created by the system: context is assigned here only while
	 * collectionInfo is still null; once onCreate has run, context is the service itself.
	 */
	public IBinder onBindo(Context ctx) {

		if( collectionInfo == null) {
		    this.context = ctx;
            collectionInfo = new DeviceInfo();
		}
		// Returns the same stub as onBind, without any action check.
		return serviceStub;
	}

	public void setExternalParams(JSONObject cParams)
    {
        this.externalParams = cParams;
    }

	private II3GService.Stub	serviceStub = new II3GService.Stub()
	{
		// The arguments are stored shifted: url goes into host, timeout into port, and log into
		// timeout.
		public final void setCollServerInfo(String url, int timeout, int log) {
			try
			{
				DeviceInfo dInfo = collectionInfo;
				dInfo.host = url;
				dInfo.port = timeout;
				dInfo.timeout = log;
				byte logLevel = dInfo.logLevel;
			}
			catch (Exception e)
			{
				Log.e("I3GService", "coll server info setting error", e.fillInStackTrace());
			}
		}
		
		// Stores the WAS host, port and URL on the shared DeviceInfo for later sends.
		public final void setWasServerInfo(String host, int port, String url) {
			try
			{
				DeviceInfo dInfo = collectionInfo;
				dInfo.smartHost = host;
				dInfo.smartPort = port;
				dInfo.smartUrl = url;
				byte logLevel = dInfo.logLevel;
			}
			catch (Exception e)
			{
				Log.e("I3GService", "coll WAS info setting error", e.fillInStackTrace());
			}
		}
		
		// customerId, customerName and customerCode are later passed to checkPackages by
		// getPackageInfoMap, so call this first.
		public final void setPackageInfoConfig(String pkgName, String appName, String customerCode)
		{
			try
			{
				DeviceInfo dInfo = collectionInfo;
				dInfo.customerId = pkgName;
				dInfo.customerName = appName;
				dInfo.customerCode = customerCode;
			}
			catch (Exception e)
			{
				Log.e("I3GService", "package info setting error", e.fillInStackTrace());
			}
		}
		
		// Returns sendData's value, or 0 if it throws.
		public final int runI3GMobile() {
            
            // A null externalParams leaves whatever extraParams the DeviceInfo already held.
            if(externalParams  != null) {
                collectionInfo.extraParams = externalParams;
            }
            
            int isSuccess = 0;
			
			try {

				isSuccess = collectionInfo.sendData(context);
				
			} catch (Exception e) {
				
				Log.e("I3GService", "Run error.", e.fillInStackTrace());
			}
			
			return isSuccess;
		}
		
		// info string getter
		public final String getInfoString()
		{
			// Returns whatever protocolString holds at the moment, for example the value stored by
			// the last getProtocolString.
			String infoStr = null;
			try
			{
				infoStr = collectionInfo.protocolString;
			}
			catch (Exception e)
			{
				Log.e("I3GService", "info string get error.", e.fillInStackTrace());
			}
			return infoStr;
		}
			
		// Builds a CustomerInfo from the arguments plus the installed version of appPackageNames.
		// It then creates the protocol using the packet version held by CollectionInfoManager, so
		// setPacketVer must run first. The result and sessionKey are stored on the shared
		// DeviceInfo, and null is returned if any step throws.
		public final String getProtocolString(int infoType, String appPackageNames, String appNames, 
				 String customerCode, String packageCode, String extraKey) {
			
			String infoStr = null;
			try
			{
				DeviceInfo dInfo = collectionInfo;
				
				// create String
				DeviceInfoManager mgr = new DeviceInfoManager(context);

				String versionName = NetworkUtil.getPackageVersion(context, appPackageNames);
				
				if (mgr.infoPacket != null) {
					mgr.infoPacket = null;
				}
				mgr.infoPacket = new CustomerInfo(context, infoType, versionName, appNames, customerCode, packageCode,
		                		extraKey);
				Log.i("I3G-DeviceInfoMgr", "setCustomerInfo end");
				
                int packetVer = CollectionInfoManager.getInstance().getPacketVer();

                 Log.i("I3G-DeviceInfoMgr", "CollectionInfoManager.getInstance().getPacketVer : " + packetVer);
		        dInfo.protocolString = DeviceInfo.createProtocol(context, mgr,  packetVer );  // Protocol Version
		        Log.i("I3G-DeviceInfoMgr", "setProtocolString end : " + dInfo.protocolString);

				dInfo.sessionKey = mgr.deviceInfo.getTraceKey();
		        
				// A null protocol becomes the empty string, so getInfoString returns "" rather
				// than null after this call. sessionKey has already been taken by this point.
				if( dInfo.protocolString == null) {
		        	dInfo.protocolString = "";
		        }
				infoStr = dInfo.protocolString;
			}
			catch (Exception e)
			{
				Log.e("I3GService", "protocol string get error", e.fillInStackTrace());
			}
			return infoStr;
		}
		
		public final String getI3GAndVersion() {
			String infoStr = null;
			try {
				
				DeviceInfo dInfo = collectionInfo;
				
				dInfo.version = "I3GAnd:1.0.0.0";
				
				if(dInfo.logLevel >= 3) {
					infoStr = dInfo.version;
				}
				infoStr = dInfo.version;
				
			} catch (Exception e) {
				Log.e("I3GService", "Version string get error", e.fillInStackTrace());
			}
			
			return infoStr;
		}
		
		// No try block here, so exceptions from getExData reach the binder caller.
		private HashMap<String, String> getExDataMap(boolean useNDK) {
			HashMap<String, String> exData = new HashMap<String, String>();
			collectionInfo.getExData(context, exData, useNDK);
			
			return exData;
		}
		
		// Reads the customer fields stored by setPackageInfoConfig; with no prior call they are
		// whatever DeviceInfo starts with.
		private HashMap<String, String> getPackageInfoMap() {
			HashMap<String, String> pkgInfo = new HashMap<String, String>();
			DeviceInfo dInfo = collectionInfo;

			// create String
			DeviceInfoManager mgr = new DeviceInfoManager(context);
			mgr.checkPackages(context, pkgInfo, dInfo.customerId, dInfo.customerName, dInfo.customerCode);
			
			return pkgInfo;
		}
		
		//*** getMDUInfo APIs
		// MAC data
		public final String getMAC() {
			String infoStr = null;
			try {
				DeviceInfo dInfo = collectionInfo;
				
				// create String
				DeviceInfoManager mgr = new DeviceInfoManager(context);
				
				String normalMac = mgr.ethernetInfo.getWifiInfoString();
				if( normalMac.equals("")) {
					return "";
				}
				else
				{
					HashEncoder encoder = new HashEncoder();
					infoStr = encoder.hash(mgr.ethernetInfo.getWifiInfoString());  // 해쉬화
				}
			} catch (Exception e) {
				Log.e("I3GService", "getMAC error", e.fillInStackTrace());
			}
			
			return infoStr;
		}
		
		// MACHDD
		public final String getMACHDD() {
			String infoStr = null;
			try {
				DeviceInfo dInfo = collectionInfo;
				
				// create string
				DeviceInfoManager mgr = new DeviceInfoManager(context);
				
				HashEncoder encoder = new HashEncoder();
				String normalMac = mgr.ethernetInfo.getWifiInfoString();
				String systemDeviceKey = mgr.deviceInfo.getImei();
				systemDeviceKey = DeviceInfo2.wrapInfo(systemDeviceKey);
				
				// With Wi-Fi string W and wrapped IMEI I, the hashed input is "W$I".
				String combineInfo = normalMac + "$" + systemDeviceKey;

				infoStr = encoder.hash(combineInfo);
				
			} catch (Exception e) {
				Log.e("I3GService", "getMACHDD error", e.fillInStackTrace());
			}
			
			return infoStr;
		}

		//MDU
		public final String getMDUInfo(int customerCode, int packageCode, int infoValCode) {

			String infoStr = "";
			
			try
			{
				DeviceInfo dInfo = collectionInfo;
				
				// create string
				Context ctx = context;
				Log.i("I3G-DeviceInfoMgr", "getMDUInfo start");
				DeviceInfoManager mgr = new DeviceInfoManager(context);
				
				mgr.infoCode = "";
				mgr.idCode = "";
				mgr.authCode = "";
				mgr.sourceCode = "";
				
				int source = infoValCode;   // mdu value code
				
				String combineInfo = "";
				
				HashEncoder encoder = new HashEncoder();
				switch (source) {
				// Returns "" when there is no Wi-Fi string, leaving infoCode empty.
				case 11:	// MAC only
					
					String normalMac = mgr.ethernetInfo.getWifiInfoString();
					if( normalMac.equals("")) {
						infoStr = "";
					}
					else
					{
						infoStr = encoder.hash(mgr.ethernetInfo.getWifiInfoString());
						mgr.infoCode = "M";
					}
					break;
				case 21:	// MAC + device id
					
					// The device ID type passed in is the value code itself, 21.
					String systemDeviceStr = mgr.getDeviceIdByType(ctx, source);
					systemDeviceStr = DeviceInfo2.wrapInfo(systemDeviceStr);
					combineInfo = mgr.ethernetInfo.getWifiInfoString() + "$" + systemDeviceStr;
					mgr.infoCode = "M";
					infoStr = encoder.hash(combineInfo);
					break;
				// The first call builds the value and saves it under I3G_AUTH_31; later calls hash
				// the saved value, so the result stays stable even if the MAC later becomes
				// readable.
				case 31:	// MAC or android id + device id, saved to file
					String mduKey = "I3G_AUTH_31";
					String authCodeKey = "I3G_AUTH_CODE_31";
					String tmpMDU = mgr.decryptFromFile(mduKey, ctx);
					
					if(tmpMDU == "") {
						String normalCMac = mgr.ethernetInfo.getMacAddress();

						// All-zero, empty, and 02-00-00-00-00-00 (the placeholder Android reports
						// when the real MAC is hidden) all count as unusable. In those cases the
						// android ID in bracket form is used instead.
						if(normalCMac.equals("00-00-00-00-00-00") || normalCMac.equals("") || normalCMac.equals("02-00-00-00-00-00")) {
							combineInfo = "[" + mgr.getAndroidId(ctx) + ":1:0:wlan0];";
							mgr.infoCode = "A";
						}
						else
						{
							combineInfo = mgr.ethernetInfo.getWifiInfoString();
							mgr.infoCode = "M";
						}
						String UUID;
						UUID = mgr.getDeviceIdByType(ctx, source);
						UUID = DeviceInfo2.wrapInfo(UUID);

					    combineInfo += "$" + UUID;

			            // The two-letter code is saved next to the value so a later call can
			            // restore infoCode and idCode without recomputing them.
			            mgr.encryptToFile(mduKey, combineInfo, ctx);
			            mgr.encryptToFile( authCodeKey, mgr.infoCode + mgr.idCode, ctx);
						infoStr = encoder.hash(combineInfo);
					}
					else
					{
						String authCode = mgr.decryptFromFile( authCodeKey, ctx);
						// The codes are restored only from exactly two characters; for example,
						// "MI" gives infoCode "M" and idCode "I". Any other length leaves both
						// empty.
						if(authCode.length() == 2) {
					
							mgr.infoCode = authCode.substring(0, 1);
							mgr.idCode = authCode.substring(1);
						}
				
						infoStr = encoder.hash(tmpMDU);
					}
					
					break;
				
				case 41:	// MAC + device id, or [ android id ] + WV
					String mkey = "I3G_AUTH_41";
					authCodeKey = "I3G_AUTH_CODE_41"; 

					String prevMDU = "";
					String authInfoCode41 = "";
					// At API level 28 or lower, the MAC plus a type-21 device ID is rebuilt and
					// the saved value overwritten on every call. Above 28, a saved value is
					// reused, or else android ID plus Widevine ID is built and saved once.
					if( Build.VERSION.SDK_INT <= 28 ) {
						
						String UUIDStr = mgr.getDeviceIdByType(ctx, 21);
						UUIDStr = DeviceInfo2.wrapInfo(UUIDStr);
						combineInfo = mgr.ethernetInfo.getWifiInfoString() + "$" + UUIDStr;
						mgr.infoCode = "M";
						mgr.encryptToFile(mkey, combineInfo, ctx);

						mgr.encryptToFile(authCodeKey, mgr.infoCode+mgr.idCode, ctx);

					}
					else {
						prevMDU = mgr.decryptFromFile(mkey, ctx);

						if( prevMDU == "" ) {

							String androidStr = "[" + mgr.getAndroidId(ctx);
							androidStr += ":1:0:wlan0];";
							mgr.infoCode = "A";
							String alterIdStr = DeviceInfo2.wrapInfo(mgr.getWidevineId(ctx));
							mgr.idCode = "W";

							combineInfo = androidStr + "$" + alterIdStr;
							mgr.encryptToFile(mkey, combineInfo, ctx);

							mgr.encryptToFile(authCodeKey, mgr.infoCode+mgr.idCode, ctx);
						}
						else {
							combineInfo = prevMDU;
							authInfoCode41 = mgr.decryptFromFile(authCodeKey, ctx);

							if( authInfoCode41.length() == 2 ) {
								mgr.infoCode = authInfoCode41.substring(0,1);
								mgr.idCode = authInfoCode41.substring(1);
							}
						}
				
					}

					infoStr = encoder.hash(combineInfo);
					break;

				case 23:
				case 24:
					// do nothing
					break;
				// Above API 28, with no value of its own saved yet, this borrows the code-41 value
				// only if code 41 saved auth code "MI". Otherwise it builds Widevine ID plus
				// android ID, the reverse of code 41's order, with infoCode "W" and idCode "A".
				case 410:	// [ WV, android ] or MACAddress + device id
					String mduKey2 = "I3G_AUTH_410";
					String authCodeKey2 = "I3G_AUTH_CODE_410";
					
					if( Build.VERSION.SDK_INT <= 28 ) {
						String systemDeviceKey = mgr.getDeviceIdByType(context, 21);
			            systemDeviceKey = DeviceInfo2.wrapInfo(systemDeviceKey);
			            combineInfo = mgr.ethernetInfo.getWifiInfoString() + "$" + systemDeviceKey;
			            mgr.infoCode = "M";

			            mgr.encryptToFile( mduKey2, combineInfo, ctx );
			            mgr.encryptToFile( authCodeKey2, mgr.infoCode + mgr.idCode, ctx);

					}
					else {

			            String savedMDU2 = mgr.decryptFromFile( mduKey2, ctx);
			            String authInfoCode = "";
			            
			            if( savedMDU2 == "" ) {
			            	// fall back to the value saved by code 41
			            	authInfoCode = mgr.decryptFromFile( "I3G_AUTH_CODE_41", ctx );
			            	if( "MI".equals(authInfoCode) ) {
			            		savedMDU2 = mgr.decryptFromFile( "I3G_AUTH_41", ctx );
			            	}
			            	else {
			            		savedMDU2 = "";
			            		authInfoCode = "";
			            	}
			            }
			            else {
			            	authInfoCode = mgr.decryptFromFile( authCodeKey2, ctx );
			            }

			            if( savedMDU2 == "" ) {

			            	String wvStr = "[" + mgr.getWidevineId(context) + ":1:0:wlan0];";
			            	mgr.infoCode = "W";
			                String androidIdStr = DeviceInfo2.wrapInfo(mgr.getAndroidId(context));
			                mgr.idCode = "A";
			 
			                combineInfo = wvStr + "$" + androidIdStr;
			                mgr.encryptToFile( mduKey2, combineInfo, ctx);
			                mgr.encryptToFile( authCodeKey2, mgr.infoCode+mgr.idCode, ctx);
			            }
			            else {
			            	combineInfo = savedMDU2;
			            	if( authInfoCode.length() == 2 ) {
			            		mgr.infoCode = authInfoCode.substring(0,1);
			            		mgr.idCode = authInfoCode.substring(1);
			            	}
			            }				
					}

					infoStr = encoder.hash(combineInfo);
					break;
				// The IMEI-based value gets the android ID and Widevine ID appended, so the hashed
				// input has the form C#[androidId]#[widevineId]. Nothing is saved to a file here.
				case 121:
					String imeiMduKey = "I3G_WDATA_IMEI";
					if( Build.VERSION.SDK_INT <= 28 ) {
						String systemDeviceKey = mgr.deviceInfo.getImei();

			            systemDeviceKey = DeviceInfo2.wrapInfo(systemDeviceKey);
			            combineInfo = mgr.ethernetInfo.getWifiInfoString() + '$' + systemDeviceKey;
			            mgr.infoCode = "M";
			            mgr.idCode = "I";

					}
					else {
			            String imeiFile = mgr.decryptFromFile( imeiMduKey, ctx );
			            // An IMEI read back as zero or one character is treated as empty before
			            // wrapping.
			            if( imeiFile.length() <= 1 ) {
			                imeiFile = "";
			            }

			            String imei = DeviceInfo2.wrapInfo(imeiFile);
			            combineInfo = mgr.ethernetInfo.getWifiInfoString() + '$' + imei;
			            mgr.infoCode = "M";
			            mgr.idCode = "I";
					}
					String andStr = mgr.getAndroidId(context);

		            mgr.authCode = "A";
		            String wvStr = mgr.getWidevineId(context);
		            mgr.sourceCode = "W";
		            String saltStr = combineInfo + '#' + '[' + andStr + ']' + '#' + '[' + wvStr + ']';

					infoStr = encoder.hash(saltStr);
					break;
				// Any other code hashes a string built from packageCode; for example, packageCode
				// 7 gives "[400:7:" + MAC + ":" + deviceId + "]".
				default:	// [400:packageCode:MAC:device id]
					new DeviceIdInfo();
					infoStr = encoder.hash("[400:" + packageCode + ":" + mgr.ethernetInfo.wifiInfo.getMacAddress() + ":"
							+ DeviceIdInfo.getDeviceId(ctx) + "]");
					mgr.infoCode = "M";
					mgr.idCode = "U";
					break;
				}
				
				Log.i("I3G-DeviceInfoMgr", "getMDUInfo end");						
				return infoStr;
			}
			catch (Exception e)
			{
				Log.e("I3GService", "getMDUInfo error", e.fillInStackTrace());
			}
			
			return null;
		}

		// Returns "" on exception, where the neighbouring getters return null.
		public final String getRemoteControlInfo() {
            String infoStr = "";
            
            try
            {
                DeviceInfo dInfo = collectionInfo;
                
                // create String
                DeviceInfoManager mgr = new DeviceInfoManager(context);
                
                infoStr = mgr.getDisplayList(context);
            }
            catch (Exception e)
            {
                Log.e("I3GService", "getRemoteControlInfo error", e.fillInStackTrace());
            }
            
            return infoStr;
        }

		// Returns the raw MAC string, not hashed.
		public final String getMACNormalString() {
			String infoStr = null;
			try
			{
				DeviceInfo dInfo = collectionInfo;
				
				// create String
				DeviceInfoManager mgr = new DeviceInfoManager(context);

				infoStr = mgr.ethernetInfo.getMacAddress();
			}
			catch (Exception e)
			{
				Log.e("I3GService", "getMACNormalString error", e.fillInStackTrace());
			}
			
			return infoStr;
		}
		
		// Returns the same raw MAC string as getMACNormalString.
		public final String getItem1() {

			String item1 = null;
			try
			{
				DeviceInfo dInfo = collectionInfo;
				
				// create String
				DeviceInfoManager mgr = new DeviceInfoManager(context);
				
				item1 = mgr.ethernetInfo.getMacAddress();
				
			}
			catch (Exception e)
			{
				Log.e("I3GService", "getItem1 error", e.fillInStackTrace());
			}
			
			return item1;
		}
		
		// Returns the device ID for the given type raw, neither wrapped nor hashed.
		public final String getItem2(int source) {
			
			String item2 = null;
			try
			{
				DeviceInfo dInfo = collectionInfo;
				
				// create String
				DeviceInfoManager mgr = new DeviceInfoManager(context);

				item2 = mgr.getDeviceIdByType(context, source);				
			}
			catch (Exception e)
			{
				Log.e("I3GService", "getItem2 error", e.fillInStackTrace());
			}
			
			return item2;
		}
		
		public final String getAndroidID() {
			String androidID = null;

			try
			{
				
				DeviceInfo dInfo = collectionInfo;
				
				// create String
				DeviceInfoManager mgr = new DeviceInfoManager(context);
				
				androidID = mgr.getAndroidId(context);
			}
			catch (Exception e)
			{
                Log.e("I3GService", "getAndroidID error", e.fillInStackTrace());
			}
			
			return androidID;
		}
		
		public final String getWidevineID() {
			
			String idStr = null;

			try
			{
				DeviceInfo dInfo = collectionInfo;
				
				// create String
				DeviceInfoManager mgr = new DeviceInfoManager(context);
				
				idStr = mgr.getWidevineId(context);
			}
			catch (Exception e)
			{
				Log.e("I3GService", "getWidevineID error", e.fillInStackTrace());
			}
			
			return idStr;
		}
		
		// Reads the codes from a newly built manager, not from the one a getMDUInfo call used.
		public final String getMDUInfoValCode() {
			
			String codeStr = null;

			try
			{
				
				DeviceInfo dInfo = collectionInfo;
				
				// create string
				DeviceInfoManager mgr = new DeviceInfoManager(context);
				
				codeStr = mgr.getInfoCodes();
			}
			catch (Exception e)
			{
				Log.e("I3GService", "getMDUInfoValCode error", e.fillInStackTrace());
			}
			
			return codeStr;
		}
		
		// get app info key values
		public final Map runi3GGetPackageInfo() {
			Map rtnMap = null;
			rtnMap = getPackageInfoMap();
			return rtnMap;
		}
		
		public final Map runi3GGetEXData(boolean useNDK) {
			
			Map resultMap = null;
			resultMap = getExDataMap(useNDK);
			
			return resultMap;
		}
		
		//**************** AsyncTask
		final class RunTask extends AsyncTask<Void, Void, Object> {

			private RunTask() {
			}
			
			// Can use UI thread here
			@Override
			protected final void onPreExecute() {
				runCount = 0;
			}

			// Automatically done on worker thread (separate from UI thread)
			@Override
			protected final Object doInBackground(final Void... params) {
				
				Object result = null;
				result = runInBackground();
				
				return result;
			}

			private Integer runInBackground() {
				int rtn = 0;
				
				runCount++;
				
				try
				{
					// sendData's return value is ignored here; only a thrown exception sets
					// errorFlag.
					collectionInfo.sendData(context);

				}
				catch (Exception e)
				{
					errorFlag = 1;
					Log.e("I3GService", "Run error.", e.fillInStackTrace());
				}
				
				rtn = runCount;
				
				return rtn;
			}

			// can use UI thread here
			@Override
			protected final void onProgressUpdate(final Void... values) {
			}

			// can use UI thread here
			@Override
			protected final void onPostExecute(final Object result) {
				// Clears the failure mark on the main thread once the run has finished, whether or
				// not it failed.
				errorFlag = 0;
			}
		}
	};
}
