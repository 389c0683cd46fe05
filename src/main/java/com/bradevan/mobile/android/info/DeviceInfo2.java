package com.bradevan.mobile.android.info;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.bradevan.mobile.android.CollectionInfoManager;
import com.bradevan.mobile.android.io.PacketBuffer;
import com.bradevan.mobile.android.util.ByteHex;
import com.bradevan.mobile.android.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Gathers device, SIM, locale and certificate details and writes them as tagged fields into a
 * PacketBuffer.
 */
public final class DeviceInfo2 {
	public int defaultLevel = 3;
		
	String appVersion = "1.0";
	String uuid;
	String osLanguage;
	int certCount;
	private String gpsLocation;
	String traceKey;
	String deviceModel;
	private String imei;
	private String usimSerial;
	private String extraInfo;
	private String osVersion;
	private String imsi;
	private String subscriberId;
	private String lastLocation;
	private Looper looper;
	
	private static final String TAG = "I3G-PIM";

	/**
	 * A non-empty argument wins and is cached. Otherwise the cache is read, then AUTH_41, then
	 * AUTH_31. The result is cached again, with "x" meaning nothing was found.
	 */
	private void storeImei(Context ctx, String imei) {

		this.imei = imei;

		if (imei == null || imei.getBytes().length == 0) {
			
			this.imei = DeviceInfoManager.decryptFromFile("I3G_WDATA_IMEI", ctx);
			// A cached "x" means an earlier search found nothing, so the auth files are not read
			// again.
			if(this.imei.equals("x")) {
				this.imei = "";
			} else {
				
				if (this.imei == null || this.imei.getBytes().length == 0) {
					String type = DeviceInfoManager.decryptFromFile("I3G_AUTH_CODE_41", ctx);		// AUTH_CODE_41값에 따라 IMEI값이 있어야 할 필드가 변화한다
					// Only a two-character type whose second character is 'I' holds an IMEI.
					if (type.length() == 2 && type.substring(1).equals("I")) {
						this.imei = DeviceInfoManager.decryptFromFile("I3G_AUTH_41", ctx);
						this.imei = parseAuthImei(this.imei);
					}
				}
				
				if (this.imei == null || this.imei.getBytes().length == 0) {
					String type = DeviceInfoManager.decryptFromFile("I3G_AUTH_CODE_31", ctx);		// AUTH_CODE_31값에 따라 IMEI값이 있어야 할 필드가 변화한다
					if (type.length() == 2 && type.substring(1).equals("I")) {
						this.imei = DeviceInfoManager.decryptFromFile("I3G_AUTH_31", ctx);
						this.imei = parseAuthImei(this.imei);
					}
				}
				
				// "x" is cached on failure so that later calls skip the auth-file search.
				if (this.imei != null && this.imei.getBytes().length > 0) {
					DeviceInfoManager.encryptToFile("I3G_WDATA_IMEI", this.imei, ctx);
				} else {
					DeviceInfoManager.encryptToFile("I3G_WDATA_IMEI", "x", ctx);
				}
			}
		} else {
			DeviceInfoManager.encryptToFile("I3G_WDATA_IMEI", imei, ctx);
		}

	}
	
    // Takes the text before the first ':' in the third '['-separated section.
    private static String parseAuthImei(String authInfo) {
        if (authInfo == null || authInfo.getBytes().length == 0) {
            return "";
        }
        
        authInfo = authInfo.trim();
        String[] imeiInfo = authInfo.split("\\[");
        if (imeiInfo.length < 3) {
            return "";
        }
        imeiInfo[2] = imeiInfo[2].trim();
        imeiInfo[2] = imeiInfo[2].trim();
        imeiInfo = imeiInfo[2].split("\\:");
        if (imeiInfo.length <= 0) {
            return "";
        }
        return imeiInfo[0].trim();
    }
    
    public final String getImei() {
    	if (imei == null) {
    		return "";
    	}
    	else {
    		return imei;
    	}
    }
    
    /**
     * Values over 20 bytes go through truncateString with a limit of 20.
     */
    private String getUsimSerial() {
        if (usimSerial == null) {
            return "";
        }

        if (usimSerial.getBytes().length > 20) {
            return NetworkUtil.truncateString(usimSerial, 20);
        }

        return usimSerial;
    }
    
    /**
     * Returns osVersion, capped through truncateString at 16 bytes.
     */
    private String getUuid() {
    	if (osVersion == null) {
            return "";
        }
    	else {
    		if (osVersion.getBytes().length > 16) {
				return NetworkUtil.truncateString(osVersion, 16);
			} else {
	    		return osVersion;
			}
    	}
    }

/**
 * ver must not be null. Scanning stops at the first character that is not a digit or '.', and at
 * most three characters are kept. "12.1.0" becomes "Android12." and "9" becomes "Android9".
 */
public final void setOsVersion(String ver) {
		
		char[] array = ver.toCharArray();
	    String buf = "";
	    
	    // keep only the leading digits and dots
	    for(int i=0;i<ver.length();i++) {
			if((array[i] >= '0' && array[i] <= '9') || array[i] == '.') {
				buf = buf + array[i];
				
			} else {
				break;
			}
	    }
	   
	    if(buf.length() >= 3){
	    	osVersion = "Android" + buf.substring(0,3);
	    } else {
	    	osVersion = "Android" + buf;
	    }
	
	}

private String getOsLanguage() {
    if (osLanguage == null) {
        return "";
    }

    // The limit is 3 bytes, not 3 characters.
    if (osLanguage.getBytes().length > 3) {
        return NetworkUtil.truncateString(osLanguage, 3);
    }

    return osLanguage;
}

public static String getLanguage3() {
    String lang = Locale.getDefault().getLanguage();
    if (lang.getBytes().length > 3) {
        lang = NetworkUtil.truncateString(lang, 3);
    }

    return lang;
}

private String getAppVersion() {
    if (appVersion == null) {
        return "";
    }

    if (8 < appVersion.getBytes().length) {
        return NetworkUtil.truncateString(appVersion, 8);
    }

    return appVersion;
}

/**
 * Values over 23 bytes go through truncateString with a limit of 23.
 */
public final String getTraceKey() {
	if (traceKey == null) {
    	return "";
    }
    else {
        if (23 < traceKey.getBytes().length) {
            return NetworkUtil.truncateString(traceKey, 23);
        }
        else {
    		return traceKey;
        }
    }
        }

private void setImsi(String imsi) {
    if (imsi != null && 26 < imsi.length()) {
        this.imsi.substring(0, 26);
    }

    this.imsi = imsi;
}

private String getImsi() {
    if (imsi == null) {
    	return "";
    }
    else {
    	if (26 < imsi.getBytes().length) {
            this.imsi.substring(0, 26);
        }
        return imsi;
    }
    }

private String getDeviceModel() {
    if (deviceModel == null) {
        return "";
    }
    else {
    	if (8 < deviceModel.getBytes().length) {
            this.deviceModel.substring(0, 8);
        }
    	return deviceModel;
    }
}
    /**
     * The count stays 0 if the directory walk throws anything.
     */
    public final int countCertFiles() {
        int cnt = 0;
        File root = new File("/mnt/sdcard/NPKI");
        try {
            ArrayList<String> list = findCertFiles(root, ".der");
            cnt = list.size();
        }
        catch (Exception ex) {
            ex.getLocalizedMessage();
        }
        return cnt;
    }
    
    // Recursively collects files with the given extension whose path contains "cn".
    private ArrayList<String> findCertFiles(File dir, String ext) {
        ArrayList<String> list = new ArrayList<String>();
        if (dir.isDirectory()) {
            File[] sub = dir.listFiles();
            for (int i = 0; i < sub.length; ++i) {
                if (sub[i].isDirectory()) {
                    list.addAll(findCertFiles(sub[i], ext));
                }
                else {
                    String fname = sub[i].getAbsolutePath();
                    if (fname.toLowerCase().indexOf("cn") >= 0 && sub[i].getName().endsWith(ext)) {
                        list.add(fname);
                    }
                }
            }
        }
        return list;
    }

    /**
     * setOsVersion needs a non-null Build.VERSION.RELEASE here.
     */
    private void initInfo(Context ctx) {
		uuid = DeviceInfoManager.getAndroidId(ctx);
		setOsVersion(Build.VERSION.RELEASE);
		osLanguage = getLanguage3();
		deviceModel = Build.MODEL;
		appVersion = NetworkUtil.getAppVersion(ctx);
        certCount = countCertFiles();

        
        Log.i(TAG, "setInfo 2 end");
	}
    
    /**
     * Set and quit share this lock, so quitLooper sees the latest looper.
     */
    private void setLooper(Looper pLooper) {
    	synchronized (this) {
            looper = pLooper;
        }
    }
    
    private void quitLooper() {
    	synchronized (this) {
            if (looper != null) {
                looper.quit();
            }
    	}
    }
    
    /**
     * Fields are written in this order as tag byte then value. Empty optional fields are skipped,
     * but trace key and app version are always written. Any exception stops writing, and whatever
     * was already put is kept and its tag count returned.
     */
    public final int buildPacket(Context ctx, PacketBuffer packet) {
        try {
            String data;
            byte[] btrans;

            // traceKey : tag 0x01
            btrans = ByteHex.toBytes(getTraceKey());
            // The trace key is written even when empty.
            btrans = ByteHex.convert(btrans);
            packet.putByte((byte) 0x01);
            packet.putBytes(btrans, (short) btrans.length);

            // imei : tag 0x03
            data = CollectionInfoManager.getInstance().isAllowed("IMEI") ?
                getImei() : "";
            if (data.length() > 0) {
                packet.putByte((byte) 0x03);
                packet.putString(data);
            }

            // usimSerial : tag 0x05
            data = getUsimSerial();
            if (data.length() > 0) {
                packet.putByte((byte) 0x05);
                packet.putString(data);
            }

            // imsi : tag 0x04
            data = getImsi();
            if (data.length() > 0) {
                packet.putByte((byte) 0x04);
                packet.putString(data);
            }

            // osVersion : tag 0x06
            data = getUuid();
            // This value replaces the one read from getUuid above, so osVersion is not sent under
            // tag 0x06.
            data = CollectionInfoManager.getInstance().isAllowed("OSVersionSDKLevel") ?
                "Android" + Build.VERSION.SDK : "Android" + Build.VERSION.RELEASE;
            if (data.length() > 0) {
                packet.putByte((byte) 0x06);
                packet.putString(data);
            }

            // osLanguage : tag 0x07
            data = getOsLanguage();
            if (data.length() > 0) {
                packet.putByte((byte) 0x07);
                packet.putString(data);
            }

            // gps location : tag 0x50
            data = CollectionInfoManager.getInstance().isAllowed("GPSLocation") ?
                getGpsLocation() : " ";
            if (data.length() > 0) {
                packet.putByte((byte) 0x50);
                packet.putString(data);
            }
        
            // deviceModel : tag 0x51
            data = getDeviceModel();
            if (data.length() > 0) {
                packet.putByte((byte) 0x51);
                packet.putString(data);
            }
        
            // app version : tag 0x53
            btrans = NetworkUtil.ipToBytes(getAppVersion());
            packet.putByte((byte) 0x53);
            packet.putBytes(btrans, (short) 8);

            // cert count : tag 0x5C
            if (certCount > 0) {
                packet.putByte((byte) 0x5C);
                // Only the low byte is sent, so 300 files becomes 44.
                packet.putByte((byte) (certCount & 0x00FF));
            }

            data = this.uuid != null ? this.uuid : "";
            if (data.length() > 0) {
                packet.putByte((byte) 0x5D);
                packet.putString(data);
            }

            data = DeviceInfoManager.getWidevineId(ctx);
            if (data.length() > 0) {
                packet.putByte((byte) 0x5E);
                packet.putString(data);
            }

            // As with tag 0x50, a disallowed location becomes " " and is still sent. An allowed
            // but missing location becomes "" and is skipped.
            data = CollectionInfoManager.getInstance().isAllowed("GPSLocation") ?
            	this.lastLocation != null ? this.lastLocation : "" : " ";
            if (data.length() > 0) {
                packet.putByte((byte) 0x60);
                packet.putString(data);
            }
            
            data = this.extraInfo != null ? this.extraInfo : "";
            if (data.length() > 0) {
                packet.putByte((byte) 0x69);
                packet.putString(data);
            }
        }
        catch (Exception ex) {
            Log.e("ProtocolManager", "Data set error:" + ex.getMessage(), ex.fillInStackTrace());
        }
        return packet.getTag();
    }
    
    private String buildTraceString() {
        String traceInfo = "";

        try {
            traceInfo = String.format("TraceKey: %s\nPhoneNumber: %s\nIMEI SerialNum: %s\nUSIM SerialNum: %s\nIMSI SerialNum: %s\nOs: %s\nOsLanguage: %s\nI3G Version: %s\nDevice Model: %s\nGPS Location: %s\n"
                , getTraceKey()
                , ""
                , getImei()
                , getUsimSerial()
                , getImsi()
                , getUuid()
                , getLanguage3()
                , getAppVersion()
                , getDeviceModel()
                , getGpsLocation());
        }
        catch (Exception ex) {
            Log.e("DeviceInfo", "string format error", ex.fillInStackTrace());
        }
        return traceInfo;
    }
    
    private void setLocation(double lat, double lon) {
        // Example: 37.5 and 127.0 give "37.5_127.0".
        gpsLocation = lat + "_" + lon;
    }
    
    private String getGpsLocation() {
        return this.gpsLocation != null ? this.gpsLocation : "";
    }
    
    private String buildInfoString() {
        return wrapInfo(getImei());
    }
    
    /**
     * The IMEI goes in the first of five "[::];" groups, and the other four stay empty.
     */
    public static String wrapInfo(String imei) {
        String infoData = "[" + imei + "::];";
        infoData += "[::];";
        infoData += "[::];";
        infoData += "[::];";
        infoData += "[::];";
        return infoData;
    }
 
    private void setCertCount(int cnt) {
        certCount = cnt;
    }
    
    private static String emptyValue() {
        return "";
    }
    
    private void setSubscriberId(String value) {
    	subscriberId = value;
    }

    private void setUsimSerial(String value) {
    	usimSerial = value;
    }

    private void setOsLanguage(String value) {
    	osLanguage = value;
    }

    private void setAppVersion(String value) {
    	appVersion = value;
    }

    private void setTraceKey(String value) {
    	traceKey = value;
    }

    private void setDeviceModel(String value) {
    	deviceModel = value;
    }

    private String getUuidValue() {
    	return uuid != null ? uuid : "";
    }
    
    private void setUuid(String value) {
    	uuid = value;
    }

    private String getExtraInfoValue() {
    	return extraInfo != null ? extraInfo : "";
    }

    private void setExtraInfo(String value) {
    	extraInfo = value;
    }
    private String getLastLocationValue() {
    	return lastLocation != null ? lastLocation : "";
    }

	private int getCertCount() {
		return certCount;
	}
}
