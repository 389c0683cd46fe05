package com.bradevan.mobile.android.info;

import android.util.Log;

import com.bradevan.mobile.android.io.DeviceInfoCodes;
import com.bradevan.mobile.android.io.PacketBuffer;
import com.bradevan.mobile.android.util.ByteHex;
import com.bradevan.mobile.android.util.NetworkUtil;

/**
 * The Class EthernetInfoManager.
 */
public final class EthernetInfoManager {

    /**
     * Name Length.
     */
    public static final byte NAME_MAX_LENGTH = 16;
    
    /**
     * MAC Length.
     */
    public static final byte MAC_LENGTH = 6;    

    /**
     * ifName
     */
    private String ifName = "";

    /**
     * IP
     */
    int clientIp = 0;

    /**
     * MAC
     */
    private byte[] macBytes = new byte[MAC_LENGTH];

    /**
     * Gateway
     */
    int gatewayIp = 0;

    /**
     * DNS 1
     */
    int dns1 = 0;

    /**
     * DNS 2
     */
    int dns2 = 0;

    /**
     * Sets the if name.
     *
     * @param ifName the new if name
     */
    public final void setIfName(String ifName) {

        // A null name is ignored, so the previously stored name is kept.
        if (ifName == null) {
            return;
        }

        // The limit is counted in bytes of the platform default encoding, not in characters, so a
        // short name with multi-byte characters can still exceed 16.
        if (ifName.getBytes().length > NAME_MAX_LENGTH) {
            this.ifName = NetworkUtil.truncateString(ifName, NAME_MAX_LENGTH);
            return;
        }
        this.ifName = ifName;
    }

    /**
     * Gets the if name.
     *
     * @return the if name
     */
    public final String getIfName() {
        // Reads truncate any name longer than 16 bytes, so callers never see more than
        // NAME_MAX_LENGTH bytes whatever was stored.
        if (this.ifName == null) {
            return "";
        }

        if (this.ifName.getBytes().length > NAME_MAX_LENGTH) {
            return NetworkUtil.truncateString(this.ifName, NAME_MAX_LENGTH);
        }

        return this.ifName;
    }

    /**
     * Gets the client ip text.
     *
     * @return the client ip text
     */
    public final String getClientIpText() {

        // An unset address is shown as "0" rather than a dotted form; formatInfo prints the other
        // addresses through intToIp even when they are zero.
        if (this.clientIp == 0) {
            return "0";
        }
        return NetworkUtil.intToIp(this.clientIp);
    }

    /**
     * Sets the mac bytes.
     *
     * @param macBytes the new mac bytes
     */
    public final void setMacBytes(byte[] macBytes) {

        // A null array or one that is not exactly six bytes is ignored, so the previous MAC stays
        // in place.
        if (macBytes == null) {
            return;
        }

        if (macBytes.length != MAC_LENGTH) {
            return;
        }

        for (int i = 0; i < macBytes.length; i++) {
            this.macBytes[i] = macBytes[i];
        }
    }

    /**
     * Copy mac bytes.
     *
     * @param destArray the dest array
     */
    private void copyMacBytes(byte[] destArray) {
        for (int i = 0; i < this.macBytes.length; i++) {
            destArray[i] = this.macBytes[i];
        }
    }

    /**
     * Gets the mac text.
     *
     * @return the mac text
     */
    public final String getMacText() {
        // The six bytes are joined with dashes and the whole string is uppercased.
        return (ByteHex.toHex(macBytes[0]) + "-" +
                ByteHex.toHex(macBytes[1]) + "-" +
                ByteHex.toHex(macBytes[2]) + "-" +
                ByteHex.toHex(macBytes[3]) + "-" +
                ByteHex.toHex(macBytes[4]) + "-" +
                ByteHex.toHex(macBytes[5])).toUpperCase();
    }

    /**
     * Gets the gateway ip text.
     *
     * @return the gateway ip text
     */
    private String getGatewayIpText() {
        return NetworkUtil.intToIp(this.gatewayIp);
    }

    /**
     * Gets the dns1 text.
     *
     * @return the dns1 text
     */
    private String getDns1Text() {
        return NetworkUtil.intToIp(this.dns1);
    }

    /**
     * Gets the dns2 text.
     *
     * @return the dns2 text
     */
    private String getDns2Text() {
        return NetworkUtil.intToIp(this.dns2);
    }

    /**
     * Parses local IO device info or detail info.
     *
     * @param deviceInfos the device infos
     * @param startOffset the start offset
     * @return offset final offset
     */
    public final int parseNetworkInfo(byte[] deviceInfos, int startOffset) {

        // Layout read from startOffset: a 2-byte little-endian name length, the name bytes, 6 MAC
        // bytes, then a 4-byte big-endian gateway and a 4-byte big-endian client IP. For the name
        // "eth0", the length bytes 0x04 0x00 give 4, and the return value is startOffset + 2 + 4 +
        // 6 + 4 + 4 = startOffset + 20.
        int offset = startOffset; // offset

        // A null or empty array leaves every field unchanged and returns startOffset.
        if (deviceInfos != null) {
            try {
                if (deviceInfos.length > 0) {

                    // 1. Interface Name
                    String ifName = "";

                    int length = (deviceInfos[offset] & 0x000000ff)
                            + ((deviceInfos[offset + 1] & 0x000000ff) << 8);
                    offset = offset + 2;

                    // 1-1. Interface Name : Get Value
                    if (length > 0) {

                        for (int i = 0; i < length; i++) {
                            // Each byte becomes one char by sign extension, so only single-byte
                            // ASCII names come through intact.
                            ifName += (char) (deviceInfos[offset + i]);
                        }
                        offset = offset + length;
                    }

                    // 2. MAC Address
                    byte[] macBytes = new byte[MAC_LENGTH];

                    // 2-1. MAC Address : Get Value
                    for (int i = 0; i < MAC_LENGTH; i++) {
                        macBytes[i] = deviceInfos[offset + i];
                    }
                    offset = offset + MAC_LENGTH;

                    // 3. Gateway IP
                    int gatewayIp = 0;
                    gatewayIp = (gatewayIp)
                            + ((deviceInfos[offset] & 0x000000ff) << 24)
                            + ((deviceInfos[offset + 1] & 0x000000ff) << 16)
                            + ((deviceInfos[offset + 2] & 0x000000ff) << 8)
                            + (deviceInfos[offset + 3] & 0x000000ff);
                    offset = offset + 4;

                    // 4. Client IP
                    int clientIp = 0;
                    clientIp = (clientIp)
                            + ((deviceInfos[offset] & 0x000000ff) << 24)
                            + ((deviceInfos[offset + 1] & 0x000000ff) << 16)
                            + ((deviceInfos[offset + 2] & 0x000000ff) << 8)
                            + (deviceInfos[offset + 3] & 0x000000ff);
                    offset = offset + 4;

                    // 5. Set Value
                    this.setIfName(ifName);
                    this.setMacBytes(macBytes);
                    this.gatewayIp = gatewayIp;
                    this.clientIp = clientIp;

                    this.copyMacBytes(macBytes);
                }
            } catch (Exception e) {
                // Any parse failure, such as reading past the end of the array, is logged and
                // swallowed. The caller still receives the offset reached so far.
                android.util.Log.e("EthInfoManager", "network info parse error", e.fillInStackTrace());
            }
        }

        return offset;
    }

    /**
     * Writes network info to packet.
     *
     * @param pb         the pb
     * @param segVendors the seg vendors
     * @return int offset
     */
    public final int writeTo(PacketBuffer pb, int segVendors) {

        
        // Without an interface name nothing is written and 0 is returned, so an unparsed or empty
        // entry adds nothing to the packet.
        if(this.getIfName().length() <= 0) {
        	return 0; 
        }
        
        try {
            byte keyKind = 0;

            // 1. Interface Name
            keyKind = DeviceInfoCodes.lookupKeyCode(segVendors, "IFNAME");

            String ifName = this.getIfName();
            if (ifName.length() > 0) {
                pb.putByte(keyKind);
                pb.putString(ifName);
            }

            // 2. IP
            if (this.clientIp != 0) {
                keyKind = DeviceInfoCodes.lookupKeyCode(segVendors, "CLIENTIP");

                pb.putByte(keyKind);
                pb.putInt(this.clientIp);
            }

            // 3. Gateway IP
            if (this.gatewayIp != 0) {
                keyKind = DeviceInfoCodes.lookupKeyCode(segVendors, "GATEWAYIP");

                pb.putByte(keyKind);
                pb.putInt(this.gatewayIp);
            }

            // 4. MAC
            byte[] macBytes = new byte[MAC_LENGTH];
            this.copyMacBytes(macBytes);

            keyKind = DeviceInfoCodes.lookupKeyCode(segVendors, "MAC");

            pb.putByte(keyKind);
            pb.putBytes(macBytes, (short) MAC_LENGTH);

            // 5. DNS1
            if (this.dns1 != 0) {
                keyKind = DeviceInfoCodes.lookupKeyCode(segVendors, "DNS1");

                pb.putByte(keyKind);
                pb.putInt(this.dns1);
            }

            // 6. DNS2
            if (this.dns2 != 0) {
                keyKind = DeviceInfoCodes.lookupKeyCode(segVendors, "DNS2");

                pb.putByte(keyKind);
                pb.putInt(this.dns2);
            }

        } catch (Exception e) {
            // A failure part-way through is only logged. Any entries already put into pb stay
            // there.
            android.util.Log.e("EthInfoManager", "ethernet data setting error", e.fillInStackTrace());
        }

        return pb.getTag();
    }

    /**
     * Convert text.
     */
    private String formatInfo(int segVendors) {
    	
    	// Produces one line per field, prefixed with "[ETH<segVendors>]", or an empty string when
    	// there is no interface name.
    	if(this.getIfName().length() <= 0) {
    		return "";
    	}
    	
        StringBuilder info = new StringBuilder();

        String ls = "\n";
        info.append("[ETH" + segVendors + "]Interface name: " + this.getIfName() + ls);
        info.append("[ETH" + segVendors + "]ClientIPv4: " + this.getClientIpText() + ls);
        info.append("[ETH" + segVendors + "]MacAddress: " + this.getMacText() + ls);
        info.append("[ETH" + segVendors + "]GatewayIPv4: " + NetworkUtil.intToIp(this.gatewayIp) + ls);
        info.append("[ETH" + segVendors + "]Dns1IPv4: " + NetworkUtil.intToIp(this.dns1) + ls);
        info.append("[ETH" + segVendors + "]DNS2IPv4: " + NetworkUtil.intToIp(this.dns2) + ls);

        return info.toString();
    }

  /**
     * Sets the client ip.
     *
     * @param clientIp the new client ip
     */
    private void setClientIp(int clientIp) {
        this.clientIp = clientIp;
    }

    /**
     * Sets the gateway ip.
     *
     * @param gatewayIp the new gateway ip
     */
    private void setGatewayIp(int gatewayIp) {
        this.gatewayIp = gatewayIp;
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
     * Gets the client ip.
     *
     * @return the client ip
     */
    private int getClientIp() {
        return this.clientIp;
    }

    /**
     * Gets the gateway ip.
     *
     * @return the gateway ip
     */
    private int getGatewayIp() {
        return this.gatewayIp;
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
     * Reset.
     */
    private void reset() {
        this.ifName = "";
        this.clientIp = 0;
        // A fresh zeroed array replaces the MAC rather than clearing the old one in place.
        this.macBytes = new byte[MAC_LENGTH];
        this.gatewayIp = 0;
        this.dns1 = 0;
        this.dns2 = 0;
    }

}
