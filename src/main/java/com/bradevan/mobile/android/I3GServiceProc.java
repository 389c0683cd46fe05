/*
 * Wraps a bound I3GService, seen through its II3GService interface, and an InfoReporter behind one
 * facade that configures collection, runs it and packs the outcome into a DeviceResult or a plain
 * string. Each service-based call binds a fresh service with onBindo and pushes its settings in a
 * fixed order. It then either hands the configured service to an async task when delegate is set,
 * or runs it inline and copies named map entries into the result. Global options go to the
 * CollectionInfoManager singleton, and a WASUrl entry in SharableStorage decides whether i3GAFData
 * also sends its payload.
 */
package com.bradevan.mobile.android;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.bradevan.mobile.android.io.IpAddressFetcher;
import com.bradevan.mobile.android.app.II3GService;
import com.bradevan.mobile.android.info.DeviceResult;
import com.bradevan.mobile.android.info.InfoReporter;

import java.util.HashMap;
import java.util.Map;

public class I3GServiceProc {
	/**
	 * When non-null, i3GServiceCall, i3GGetEXData, i3GAFData and i3GGetPackageInfo start an async
	 * task that is given this delegate and return at once with only the fields set before the
	 * branch; when null they run inline.
	 */
	public I3GAsyncResponse delegate = null;
	/**
	 * Server settings must be pushed before getProtocolString, whose output is read back through
	 * getInfoString into sDeviceInfo before either branch, so the device info is filled in both
	 * modes; result starts as "0" and becomes the exception message if any step throws.
	 */
	public DeviceResult i3GServiceCall(Context context, String collServerUrl, String WASUrl, String extendParams, int iCustomerCode, int iWASPort, int option, String packageName, int key, String pamsVersion, String osPlatformVersion, String deviceModelName, String uuid)
	{
		DeviceResult deviceresult = new DeviceResult();
		deviceresult.setResult("0");

		I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);

		try {
			iI3GService.setCollServerInfo(collServerUrl, iCustomerCode, option);
			iI3GService.setWasServerInfo(WASUrl, iWASPort, extendParams);
			iI3GService.getProtocolString(key, context.getPackageName(), packageName, osPlatformVersion, deviceModelName, uuid);

			deviceresult.setsDeviceInfo(iI3GService.getInfoString());
			iI3GService.getI3GAndVersion();

			if (delegate != null) {
				I3GServiceCallAsyncTask task = new I3GServiceCallAsyncTask();
				task.delegate = delegate;
				// In async mode the returned result still reads "0" here, whatever the task later
				// does.
				task.execute(iI3GService);
			} else {
				iI3GService.runI3GMobile();
				deviceresult.setResult("0");
			}
		} catch (Exception e) {
			deviceresult.setResult(e.getMessage());
		}
		return deviceresult;
	}
 	/**
 	 * Sets the customer code to key before configuring and passes blank WAS settings; unlike
 	 * i3GServiceCall only RemoteException is caught, so any other exception from the service or
 	 * from reading the map reaches the caller.
 	 */
 	public DeviceResult i3GGetEXData( Context context, String CollServerIP, int CollServerPort, int bUseHttpsMobileBoolean, String packageName, int key, String pamsVersion, String osPlatformVersion, String deviceModelName, String uuid )
    {
        Log.i("I3G-I3GServiceProc", "i3GGetEXData start");

        DeviceResult deviceresult = new DeviceResult();
        deviceresult.setResult("0");

        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);


        CollectionInfoManager.getInstance().setCustomerCode(key);

        try {
            iI3GService.setCollServerInfo(CollServerIP, CollServerPort, bUseHttpsMobileBoolean);
            iI3GService.setWasServerInfo("", 0, "");
            iI3GService.getProtocolString(key, context.getPackageName(), packageName, osPlatformVersion, deviceModelName, uuid);
            deviceresult.setsDeviceInfo(iI3GService.getInfoString());
            iI3GService.getI3GAndVersion();

            if (delegate != null) {
                Log.i("I3G-I3GServiceProc", "asyncTask new");
                I3GGetExAsyncTask task = new I3GGetExAsyncTask();
                Log.i("I3G-I3GServiceProc", "asyncTask delegate");
                task.delegate = delegate;
                Log.i("I3G-I3GServiceProc", "asyncTask execute 1");
                task.execute(iI3GService);
                Log.i("I3G-I3GServiceProc", "asyncTask execute 2");
            } else {
                // The map is read by fixed keys: "natIP" becomes natip, "sProtocolString" becomes
                // resultStr and "result" replaces the initial "0"; a missing key leaves that field
                // null.
                Map<String, String> map = iI3GService.runi3GGetEXData( true );
                String iMobileToken = (String) map.get("natIP");
                String sProtocolString = (String) map.get("sProtocolString");
                String sRetString = (String) map.get("result");
                deviceresult.setNatip(iMobileToken);
                deviceresult.setResultStr(sProtocolString);
                deviceresult.setResult(sRetString);
            }
        } catch (RemoteException exception) {
            deviceresult.setResult(exception.getMessage());
        }
        return deviceresult;
    }

    /**
     * Works without the bound service: InfoReporter builds the payload and IpAddressFetcher reads
     * the address from the collection URL, and the result ends as "0", the fetcher's status, "1"
     * after a failed send, or an exception message.
     */
    public DeviceResult i3GAFData( Context context, String collServerUrl, int collServerPort, int timeout, String packageName1, int key, String packageName2, String extendParams, String osPlatformVersion, String deviceModelName )
    {
        DeviceResult deviceresult = new DeviceResult();
        deviceresult.setResult("0");

        CollectionInfoManager.getInstance().setCustomerCode(key);

        InfoReporter infoReporter = new InfoReporter(context, key, packageName2, packageName1, extendParams, osPlatformVersion, deviceModelName);
        String collUrl = String.format("http://%s:%s/", collServerUrl, collServerPort);
        // connectTimeout and the async task get timeout unchanged, even 0; only the inline fetcher
        // below substitutes 1000.
        infoReporter.connectTimeout = timeout;
        try {
            if (delegate != null) {
                I3GAFAsyncTask task = new I3GAFAsyncTask();
                task.setCollUrl(collUrl);
                task.setTimeout(timeout);
                task.setDelegate(delegate);
                task.execute(infoReporter);
            } else {
                // a timeout of 0 falls back to 1000
                IpAddressFetcher ipAddressFetcher = new IpAddressFetcher(collUrl, (timeout == 0) ? 1000 : timeout);
                deviceresult.setNatip(ipAddressFetcher.fetchIp());
                deviceresult.setResult(ipAddressFetcher.status);
                String sProtocolString = infoReporter.buildEncryptedPayload();
                deviceresult.setResultStr(sProtocolString);

                // When a WASUrl entry is stored, for example by the overload below, the send
                // outcome overwrites the fetcher's status, true giving "0" and false "1"; without
                // it the status stays as the result.
                if (SharableStorage.getInstance().containsKey("WASUrl")) {
                    if( infoReporter.sendToWas(sProtocolString) ) {
                        deviceresult.setResult("0");
                    } else {
                        deviceresult.setResult("1");
                    }
                }
            }
        } catch (Exception e) {
            deviceresult.setResult(e.getMessage());
        }
        return deviceresult;
    }

    /**
     * Stores WASUrl and extraParams in SharableStorage before delegating, so the inline path of
     * the other overload also sends the payload; the entries are written even when delegate
     * selects async mode.
     */
    public DeviceResult i3GAFData( Context context, String collServerUrl, int collServerPort, int timeout, String packageName1, int key, String packageName2, String extendParams, String osPlatformVersion, String deviceModelName, String WASUrl, HashMap<String, String> extraParams )
    {
        SharableStorage.getInstance().put("WASUrl", WASUrl);
        SharableStorage.getInstance().put("ExtraParams", extraParams);

        return i3GAFData( context, collServerUrl, collServerPort, timeout, packageName1, key, packageName2, extendParams, osPlatformVersion, deviceModelName );
    }

    /**
     * Only the package-info config is pushed before running; inline, the map's "pkg-json",
     * "result" and "error" entries fill resultStr, result and error.
     */
    public DeviceResult i3GGetPackageInfo( Context context, String defaultDateString, String sortDateField, String sortDateType )
	{
		DeviceResult deviceresult = new DeviceResult();
		deviceresult.setResult("0");

		I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);

		try {
			iI3GService.setPackageInfoConfig(defaultDateString, sortDateField,sortDateType);
	
			if (delegate != null) {
				I3GGetPackageInfoAsyncTask task = new I3GGetPackageInfoAsyncTask();
				task.delegate = delegate;
				task.execute(iI3GService);
			} else {
				Map<String,String> map = iI3GService.runi3GGetPackageInfo();
				String jsonPackInfo = (String) map.get("pkg-json"); 
				String sRetString	= (String) map.get("result");
				String sErrString	= (String) map.get("error");
				deviceresult.setResultStr(jsonPackInfo);
				deviceresult.setResult(sRetString);
				deviceresult.setError(sErrString);
			}
		} catch (RemoteException exception) {
			deviceresult.setResult(exception.getMessage());
		}
		return deviceresult;
	}

	/**
	 * This and the other single-value getters below share one pattern: bind a new service, make
	 * one call, and return "" if a RemoteException is thrown, dropping it without logging.
	 */
	public String GetItem1(Context context)
	{
		String result = "";
		I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getItem1();
		} catch (RemoteException exception) {
		}
		return result;
	}
	
	public String GetItem2(Context context, int type)
	{
		String result = "";
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getItem2(type);
		} catch (RemoteException exception) {
		}
		return result;
	}
	
	public String GetMAC(Context context)
	{
		String result = "";
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getMAC();
		} catch (RemoteException exception) {
		}
		return result;
	}

	public String GetMACHDD(Context context, String path, int p2, int p3)
	{
		String result = "";
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getMACHDD();
		} catch (RemoteException exception) {
		}
		return result;
	}	

	
	public String GetMACNormalString(Context context)
	{
		String result = "";
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getMACNormalString();
		} catch (RemoteException exception) {
		}
		return result;
	}

	/**
	 * Like i3GGetEXData, sets the customer code before querying, but here from port.
	 */
	public String GetMDUInfo(Context context, int option, int port, int p2 )
	{
		CollectionInfoManager.getInstance().setCustomerCode(port);
		String infoString = "";
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			infoString = iI3GService.getMDUInfo(option, port, p2);
		} catch (RemoteException exception) {
		}
		return infoString;
	}
	
	/**
	 * Unlike the other getters, this one calls onDestroy on the service in finally and catches
	 * every Exception, returning "" then; the protocol string must be built before getInfoString
	 * reads it.
	 */
	public String GetProtocolString(Context context, int key, String pamsVersion, String multiKey, String osPlatformVersion, String deviceModelName)
	{
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			iI3GService.getProtocolString(key, context.getPackageName(), pamsVersion, multiKey, osPlatformVersion, deviceModelName);
			return iI3GService.getInfoString();
		} catch (Exception e) {
			e.getMessage();
		} finally {
            i3gservice.onDestroy();
		}
		return "";
	}
	
	/**
	 * No separator is added, e.g. release "13" gives "Android13".
	 */
	public String getOSVersion() {
		return "Android" + Build.VERSION.RELEASE;
	}
	
	public String getModelName() {
		return Build.MODEL;
	}
	
	/**
	 * Reads Settings.Secure.ANDROID_ID directly, without the bound service that getAndroidID below
	 * uses.
	 */
	public String getAndroidUUID(Context context) {
		String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return android_id;
	}
	
	/**
	 * This and the setters below only store the value in the CollectionInfoManager singleton; none
	 * binds or touches a service.
	 */
	public void setAllowGPSLocation(boolean bAllowGPS) {
		CollectionInfoManager.getInstance().setbAllowGPS(bAllowGPS);
	}
	
	public void setUseHttpsNAT(String localIp) {
		CollectionInfoManager.getInstance().setsHttpsNatPath(localIp);
	}

	public void setForceWifiMAC(boolean bForceWifi) {
		CollectionInfoManager.getInstance().setbForceWifi(bForceWifi);
	}

	private static void setUseNDK(boolean bUseNdk) {
		CollectionInfoManager.getInstance().useNDK = bUseNdk;
	}

	public String getAndroidID(Context context) {
		String result = "";
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getAndroidID();
		} catch (RemoteException exception) {
		}
		return result;
	}
	
	public String getWidevineID(Context context) {
		String result = "";
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getWidevineID();
		} catch (RemoteException exception) {
		}
		
		// An empty answer, including one left by a swallowed RemoteException, is replaced by a
		// fixed string; a null answer is returned unchanged.
		if("".equals(result)) {
			result = "WidevineId==================================";
		}
		return result;
	}
	
	public void setWidevineUse(boolean bUseWidevine) {
		CollectionInfoManager.getInstance().setWidevineUse(bUseWidevine);
	}
	
	public void setWidevineTimeoutMs(int widevineTimeoutMs) {
		CollectionInfoManager.getInstance().setWidevineTimeoutMs(widevineTimeoutMs);
	}
	
	public void setPacketVer(int packetVer) {
		CollectionInfoManager.getInstance().setPacketVer(packetVer);
	}
	
	public String getMDUInfoValCode(Context context) {
		String result = "";
        I3GService i3gservice = new I3GService();
        II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getMDUInfoValCode();
		} catch (RemoteException exception) {
		}
		return result;
	}

	public String getRemoteControlInfo(Context context) {
		String result = "";
		I3GService i3gservice = new I3GService();
		II3GService iI3GService = (II3GService) i3gservice.onBindo(context);
		try {
			result = iI3GService.getRemoteControlInfo();
		} catch (RemoteException exception) {
		}
		return result;
	}
}
