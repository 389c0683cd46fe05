/*
 * Gathers Wi-Fi details for a device report, all inside the constructor: the MAC address, IP,
 * gateway and DNS servers, plus flags that writeTo and getDebugInfo read later. The MAC goes
 * through a chain of fallbacks: the WifiManager API, a cached "metainfo" file in the app's files
 * directory, a second API query after switching Wi-Fi on, a scan of /sys/class/net for a wireless
 * interface, and the wlan0 address file. After each step, hasValidMac decides whether to continue,
 * and a valid result is written back to the cache file so that later runs can read it. DNS comes
 * from system properties read through reflection, and the gateway comes from DhcpInfo.
 */
package com.bradevan.mobile.android.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.bradevan.mobile.android.CollectionInfoManager;
import com.bradevan.mobile.android.io.PacketBuffer;
import com.bradevan.mobile.android.util.NetworkUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WifiInfo
 */

public final class WifiInfoManager {
    /**
     * Set from the constructor argument; true only when that argument is exactly "WIFI", which is
     * case-sensitive.
     */
    boolean wifiSource = false;
    /**
     * Set to -1 at the end of collection, and writeTo emits the ethNo tag only for values of 0 or
     * more.
     */
    byte ethNo;
    /**
     * Kept with dashes as separators, in whatever letter case the source gave; getMacAddress
     * uppercases it on the way out.
     */
    private String macAddress;
    private String ssid;
    private int ipAddress;
    private int gateway;
    int dns1;
    int dns2;
    private String interfaceName;
    /**
     * Holds the name of the last MAC stage that was reached ("API", "ENCODE FILE" or "WIFI FILE"),
     * for getDebugInfo.
     */
    private String history = "";
    private String lastNote = "";
    private byte[] data = null;

    /**
     * Construction can block for a long time, because the Wi-Fi toggling helpers sleep in polling
     * loops.
     */
    public WifiInfoManager(Context context, String wifiInfoSource) {
        collectWifiInfo(context, wifiInfoSource);
    }

    private void collectWifiInfo(Context context, String wifiInfoSource) {
        // Get WifiManager
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Get WifiInfo
        WifiInfo wInfo = wm != null ? wm.getConnectionInfo() : null;

        // With no WifiInfo, no MAC or IP is collected, so macAddress stays null and getMacAddress
        // returns "".
        if (wInfo != null) {
            // Get Info Using API

            this.ipAddress = NetworkUtil.normalizeIpInt(wInfo.getIpAddress());
            setMacString(wInfo.getMacAddress());
            setMacString(wInfo.getMacAddress());

            // Each later stage overwrites this label, so it names the last stage tried, not
            // necessarily the one that produced the MAC.
            this.history = "API";

            // When ForceWifiMAC is allowed and the API value is valid, it is saved and then read
            // back through readMacFromFile. A value that does not match that pattern is therefore
            // dropped here.
            if (CollectionInfoManager.getInstance().isAllowed("ForceWifiMAC") && hasValidMac()){
                writeStringToFile(context.getFilesDir().getPath() + "/metainfo",
                        this.getMacAddress());
                this.setMacString(readMacFromFile(context.getFilesDir().getPath() + "/metainfo"));
            }

            // Falls back to the cached file; readMacFromFile returns "" unless the whole file
            // content is one MAC in a strict format.
            if (!hasValidMac()) {
                // Get Phone Encode Value
                setMacString(readMacFromFile(context.getFilesDir().getPath() + "/metainfo"));
                this.history = "ENCODE FILE";

                if (!hasValidMac()) {
                    // Get Phone Address When Wifi Off
                    boolean isOpenWifi = enableWifiAndWait(wm);
                    WifiInfo wInfo2 = wm.getConnectionInfo();
                    if (wInfo2 != null && wInfo2.getMacAddress() != null
                            && wInfo2.getMacAddress().length() > 0) {
                        setMacString(wInfo2.getMacAddress());
                    } else {
                        String numberOfWifi;
                        // Returns the literal "failed" when no interface directory has a wireless
                        // subdirectory; it also sets interfaceName as a side effect.
                        numberOfWifi = findWifiInterface();
                        if (!numberOfWifi.equalsIgnoreCase("failed")) {

                            setMacString(readFirstMacFromFile("/sys/class/net/" + numberOfWifi
                                    + "/address"));
                        }
                    }
                    this.history = "WIFI FILE";
                    if (!hasValidMac()) {
                        // Fall back to the wlan0 address file
                        setMacString(readFirstMacFromFile("/sys/class/net/wlan0/address"));
                    }

                    if (!hasValidMac()) {
                        setMacString("");
                    }
                    // Switches Wi-Fi back off only if enableWifiAndWait turned it on, which keeps
                    // the user's original state.
                    if (isOpenWifi) {
                        disableWifiAndWait(wm, context);
                    }
                }

            }
            // Caches any valid MAC so that the next construction can recover it from the file if
            // the API gives nothing.
            if (hasValidMac()) {
                writeStringToFile(context.getFilesDir().getPath() + "/metainfo",
                        this.getMacAddress());
            }
        }

        // Get Gateway/DNS1/DNS2

        if (wm != null) {
            // The gateway is read from DhcpInfo, while DNS is taken from system properties below.
            DhcpInfo d = wm.getDhcpInfo();
            ArrayList<String> dnsServers = null;
            
            try {
                // Calls the non-public SystemProperties.get(String) through reflection; any
                // failure there sets the list to null, so dns1 and dns2 keep their default of 0.
                Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                Method method = SystemProperties.getMethod("get", new Class[] {
                    String.class
                });
                dnsServers = new ArrayList<String>();
                String DNS_SERVER_KEYS[] = {
                        "net.dns1", "net.dns2"
                };

                // Empty values are skipped and duplicates dropped, so two identical properties
                // yield one entry and only dns1 is set.
                for (int i = 0; i < 2; i++) {
                    String key = DNS_SERVER_KEYS[i];
                    String value = (String) method.invoke(null, key);
                    if (value == null || "".equals(value))
                        continue;
                    if (!dnsServers.contains(value)) {
                        dnsServers.add(value);
                    }
                }
            } catch (Exception localException) {
                localException.printStackTrace();
                dnsServers = null;
            }

            // dns1 is assigned before dns2, so if the second conversion throws, the swallowed
            // exception still leaves dns1 set.
            if (dnsServers != null) {
                try {
                    if (dnsServers.size() > 0)
                        this.dns1 = NetworkUtil.ipToInt(dnsServers.get(0));
                    if (dnsServers.size() >= 2) {
                        this.dns2 = NetworkUtil.ipToInt(dnsServers.get(1));
                    }
                } catch (Exception localException1) {

                }
            }

            this.gateway = NetworkUtil.normalizeIpInt(d.gateway);

        }

        // Runs whether or not any Wi-Fi data was found, so the source flag and the -1 ethNo are
        // always set.
        this.wifiSource = "WIFI".equals(wifiInfoSource);
        this.ethNo = (byte) -1;
    }

    private boolean hasValidMac() {
        // getMacAddress returns an uppercased string, so a lower-case all-zero address set through
        // setMacString is rejected here as well.
        return (!getMacAddress().equals("") && !getMacAddress().equals("00-00-00-00-00-00"));
    }

    /**
     * Picks the first entry, in listFiles order, that is a directory and passes
     * isWirelessInterface; this is the only place interfaceName is assigned.
     */
    private String findWifiInterface() {

        File dirnet = new File("/sys/class/net");
        File[] paths = dirnet.listFiles();
        if (paths == null) {
            return "failed";
        }

        for (File path : paths) {
            String currentPath;
            if (path.isDirectory()) {
                currentPath = path.getName();
                Log.i("Andorid-Directory:", currentPath); // for debug

                if (isWirelessInterface(path.getName())) {
                    this.interfaceName = path.getName();
                    return path.getName();
                }
            }
        }
        return "failed";
    }

    /**
     * An interface counts as wireless when its /sys/class/net directory has a subdirectory named
     * "wireless" in any letter case; an unreadable or missing directory gives false.
     */
    private static boolean isWirelessInterface(String name) {

        String dir = "/sys/class/net/" + name;
        File dirnet = new File(dir);
        File[] paths = dirnet.listFiles();
        if (paths == null) {
            return false;
        }
        String currentPath;

        for (File path : paths) {
            if (path.isDirectory()) {
                currentPath = path.getName();
                if ("WIRELESS".equals(currentPath.toUpperCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false only when Wi-Fi was already on. Otherwise it requests enabling and polls every
     * 100 ms for up to 3000 iterations (about 300 seconds), and returns true whether or not Wi-Fi
     * came up in that time.
     */
    private static boolean enableWifiAndWait(WifiManager wifi) {

        if (wifi.isWifiEnabled()) {
            return false;
        }

        wifi.setWifiEnabled(true);

        int currentTime = 0;

        while (currentTime < 3000) {

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }

            if (wifi.isWifiEnabled()) {
                return true;
            }
            currentTime++;
        }

        return true;

    }

    @SuppressWarnings("unused")
    private static void disableWifiAndWait(WifiManager wifi, Context context) {

        if (!wifi.isWifiEnabled())
            return;

        wifi.setWifiEnabled(false);

        int currentTime = 0;
        while (currentTime < 3000) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }

            if (!wifi.isWifiEnabled()) {
                Log.i("wifi", "wifi DisConneted");
                break;
            }

            currentTime++;
        }

        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // After Wi-Fi is off, this returns at once if mobile data is already connected. Otherwise
        // it polls the mobile NetworkInfo for up to about 300 seconds.
        if (networkInfo == null || networkInfo.isConnected()) {
            return;
        }
        currentTime = 0;

        while (currentTime < 3000) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }

            networkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null && networkInfo.isConnected()) {
                Log.i("3G", "3G Conneted");
                break;
            }

            currentTime++;
        }

        Log.i("3G", "3G DisConneted");
    }

    /**
     * Reads the whole file in 1024-character chunks; any exception, such as a missing file, is
     * logged and gives "".
     */
    private static String readFileAsString(String fileName) {
        try {
            StringBuffer fileData = new StringBuffer(1000);
            BufferedReader reader = new BufferedReader(new FileReader(fileName));
            char[] buf = new char[1024];
            int numRead = 0;
            while ((numRead = reader.read(buf)) != -1) {
                fileData.append(String.valueOf(buf, 0, numRead));
            }
            reader.close();
            return fileData.toString();
        } catch (Exception e) {
            android.util.Log.e("I3GWifiInfo", "loadFileAsString Error", e.fillInStackTrace());
            return "";
        }
    }

    /**
     * Returns the file content unchanged only if, lowercased, all of it matches six hex pairs
     * joined by one repeated separator, either all "-" or all ":". For example "AA:BB:CC:DD:EE:FF"
     * passes, but "AA:BB-CC:DD:EE:FF" and a content with any extra text give "".
     */
    private static String readMacFromFile(String path) {
        String result = "";
        if (path == "") {
            return "";
        }

        try {
            result = readFileAsString(path).toString();
            Pattern p = Pattern.compile("[0-9a-f]{2}([-:])[0-9a-f]{2}(\\1[0-9a-f]{2}){4}$");
            Matcher m = p.matcher(result.toLowerCase());
            if (result == null)
                return "";
            if (!m.matches())
                return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return result;
    }

    /**
     * Keeps the first 17 characters, uppercased, which is the length of "XX:XX:XX:XX:XX:XX".
     * Content shorter than 17 characters throws StringIndexOutOfBoundsException, which is caught
     * and turned into "".
     */
    private static String readFirstMacFromFile(String path) {
        String result = "";

        if (path == "") {
            return "";
        }

        try {
            result = readFileAsString(path).toUpperCase().substring(0, 17);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return result;
    }

    @SuppressWarnings("unused")
    private static boolean writeStringToFile(String filePath, String context) {
        try {
            File dest = new File(filePath);
            dest.createNewFile();
            if (!dest.exists()) {
                return false;
            }
            final OutputStream output = new FileOutputStream(dest);
            byte[] buf = context.getBytes();
            output.write(buf);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /*****************************************
     * public method
     */

    /**
     * Gets the SSID.
     *
     * @return the Wifi SSID
     */
    public final String getSsid() {
        if (this.ssid == null) {
            return "";
        }
        // The length limit is counted in bytes of the platform default charset, so multi-byte
        // characters reach the 16-byte limit sooner than 16 characters.
        if (this.ssid.getBytes().length > 16) {
            return NetworkUtil.truncateTo16Bytes(this.ssid);
        }
        return this.ssid;
    }

    /**
     * Sets the mac address as string type
     *
     * @param _macAddress the new MAC adress
     */
    private void setMacString(String _macAddress) {

        // Null or any value of 12 characters or fewer clears the address to "". Colons become
        // dashes, so "aa:bb:cc:dd:ee:ff" is stored as "aa-bb-cc-dd-ee-ff".
        if (_macAddress == null || _macAddress.length() <= 12) {
            this.macAddress = "";
            return;
        }
        this.macAddress = _macAddress.replace(":", "-");

        return;
    }

    /**
     * Gets MAC address as string type.
     *
     * @return the MAC address
     */
    public final String getMacAddress() {
        if (this.macAddress == null) {
            return "";
        }

        return this.macAddress.toUpperCase();
    }

    /**
     * Gets MAC address as byte[].
     *
     * @return the mac bytes
     */
    private byte[] getMacBytes() {
        // Returns six zero bytes when there is no address or when the ASCII bytes of the
        // dash-stripped text number more than six; otherwise it copies those bytes into the start
        // of the array.
        byte[] macBytes = new byte[6];
        if (this.macAddress != null && this.macAddress.length() > 0) {
            byte[] macAddress_byte_type = macAddress.replace("-", "").getBytes();

            if (macAddress_byte_type.length > 6) {
                return macBytes;
            }

            for (int i = 0; i < macAddress_byte_type.length; i++) {
                macBytes[i] = macAddress_byte_type[i];
            }

        }

        return macBytes;
    }

    /**
     * Sets the wifi info source.
     *
     * @param wifiInfoSource : "WIFI" or another source
     */
    private void setWifiSource(String wifiInfoSource) {
        this.wifiSource = "WIFI".equals(wifiInfoSource);
    }

    /**
     * Sets the ethNo.
     *
     * @param ethNo the ethNumber
     */
    private void setEthNo(byte ethNo) {
        this.ethNo = ethNo;
    }

    /**
     * Sets the ip address.
     *
     * @param ipAddress the new ip address
     */
    private void setIpAddress(int ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Sets the gateway.
     *
     * @param gateway the new gateway
     */
    private void setGateway(int gateway) {
        this.gateway = gateway;
    }

    /**
     * Sets the dns1.
     *
     * @param dns1 the new dns1
     */
    private void setDns1(int dns1) {
        this.dns1 = dns1;
    }

    /**
     * Sets the dns2.
     *
     * @param dns2 the new dns2
     */
    private void setDns2(int dns2) {
        this.dns2 = dns2;
    }

    /**
     * Gets the ip address.
     *
     * @return the ip address
     */
    private int getIpAddress() {
        return this.ipAddress;
    }

    /**
     * Gets the gateway.
     *
     * @return the gateway
     */
    private int getGateway() {
        return this.gateway;
    }

    /**
     * Gets the dns1.
     *
     * @return the dns1
     */
    private int getDns1() {
        return this.dns1;
    }

    /**
     * Gets the dns2.
     *
     * @return the dns2
     */
    private int getDns2() {
        return this.dns2;
    }

    /**
     * Checks if is wifi source.
     *
     * @return true, if is wifi source
     */
    private boolean isWifiSource() {
        return this.wifiSource;
    }

    /**
     * Gets the ethNo.
     *
     * @return the int
     */
    private int getEthNo() {
        return this.ethNo;
    }

    /**
     * Gets the history.
     *
     * @return the history
     */
    private String getHistory() {
        if (this.history == null) {
            return "";
        }
        return this.history;
    }

    /**
     * Writes wifi info values to packet.
     *
     * @param pb the packet buffer
     * @return the int
     */
    private int writeTo(PacketBuffer pb) {

        // The ethNo entry is written as the byte 71 followed by the ethNo byte, and only when
        // ethNo is 0 or more; after construction it is -1, so it is skipped unless setEthNo
        // changes it.
        byte ethNum = (byte) this.getEthNo();
        if (ethNum >= 0) {
            pb.putByte((byte) 71);
            pb.putByte(ethNum);
        }

        // Byte 72 followed by the SSID string is written only when getSsid is non-empty, and
        // getSsid returns "" while ssid is null.
        String ssid = this.getSsid();
        if (ssid.length() > 0) {

            pb.putByte((byte) 72);
            pb.putString(ssid);
        }

        return pb.getTag();

    }

    /**
     * Gets the debug info.
     *
     * @return the string
     */
    public final String getDebugInfo() {
        String debug = "";

        // A formatting failure is logged and the method returns "", so callers never receive null.
        try {
            debug = String.format("Wifi EthNO: %d\nWifi SSID: %s\nWifi MAC: %s\nWifi Eth: %s\nWifi His: %s\n",
                    this.getEthNo(), this.getSsid(), this.getMacAddress(), this.getInterfaceName(),
                    this.getHistory());
        } catch (Exception e) {
            Log.e("WifiInfoManager", "debug error", e.fillInStackTrace());
        }

        return debug;
    }

    public final String getInterfaceName() {

        // Stays empty unless the /sys/class/net scan in findWifiInterface ran and found a wireless
        // interface.
        if (this.interfaceName == null) {
            return "";
        }

        return this.interfaceName;
    }

}
