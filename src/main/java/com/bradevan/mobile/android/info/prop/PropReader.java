package com.bradevan.mobile.android.info.prop;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;

public final class PropReader extends CommandOutputReader {

    public final class PropKeys {
        public static final String BUILD_ID = "ro.build.id";
        public static final String BUILD_VERSION_INCREMENTAL = "ro.build.version.incremental";
        public static final String PRODUCT_DEVICE = "ro.product.device";
        public static final String PRODUCT_LOCALE_LANGUAGE = "ro.product.locale.language";

        public static final String WIFI_INTERFACE = "wifi.interface";

        public static final String DHCP_ETH0_DNS1 = "dhcp.eth0.dns1";
        public static final String DHCP_ETH0_DNS2 = "dhcp.eth0.dns2";
        public static final String DHCP_ETH0_GATEWAY = "dhcp.eth0.gateway";
        public static final String DHCP_ETH0_IPADDRESS = "dhcp.eth0.ipaddress";
        public static final String DHCP_ETH0_MASK = "dhcp.eth0.mask";
        public static final String DHCP_ETH0_RESULT = "dhcp.eth0.result";

        public static final String NET_PDP0_DNS1 = "net.pdp0.dns1";
        public static final String NET_PDP0_DNS2 = "net.pdp0.dns2";
        public static final String NET_PDP0_GW = "net.pdp0.gw";
        public static final String NET_DNS1 = "net.dns1";
        public static final String NET_DNS2 = "net.dns2";

        public static final String GSM_DEFAULT_PDP_ACTIVE = "gsm.defaultpdpcontext.active";
        public static final String GSM_WIFI_CONNECTED_ACTIVE = "gsm.wifiConnected.active";
        public static final String GSM_NETWORK_TYPE = "gsm.network.type";
        public static final String GSM_OPERATOR_ALPHA = "gsm.operator.alpha";
        public static final String GSM_OPERATOR_IS3GROAMING = "gsm.operator.is3groaming";
        public static final String GSM_OPERATOR_ISO_COUNTRY = "gsm.operator.iso-country";
        public static final String GSM_SIM_MSISDN = "gsm.sim.msisdn";
        public static final String GSM_SIM_OPERATOR_ALPHA = "gsm.sim.operator.alpha";
        public static final String GSM_SIM_OPERATOR_ISO_COUNTRY = "gsm.sim.operator.iso-country";
        public static final String GSM_VERSION_RIL_IMPL = "gsm.version.ril-impl";

        public static final String RIL_BT_MACADDR = "ril.bt_macaddr";
        public static final String RIL_HW_VER = "ril.hw_ver";
        public static final String RIL_IMEI = "ril.IMEI";
        public static final String RIL_IMSI = "ril.IMSI";
        public static final String RIL_RILD_SERIAL = "ril.rildSerial";

        private PropKeys() {}
    }

    /**
     * props must exist before runCommand, because readProps stores into it. The count that
     * runCommand returns is discarded.
     */
    public PropReader() {
        props = null;
        props = new HashMap<>();
        runCommand("getprop");
    }

    // Parses "[key]: [value]" lines into props and returns how many were stored.
    @Override
    final int readProps(BufferedReader reader) throws IOException {
        String line;
        int count = 0;
        while ((line = reader.readLine()) != null) {
            String[] parsed = line.split(": ");
            if (parsed != null && parsed.length > 1) {
                // Every bracket is removed, including any inside the key or value.
                parsed[0] = parsed[0].replace("[", "");
                parsed[0] = parsed[0].replace("]", "");
                parsed[1] = parsed[1].replace("[", "");
                parsed[1] = parsed[1].replace("]", "");
                // A repeated key keeps the last value read.
                props.put(parsed[0], parsed[1]);
                count++;
            }
        }
        return count;
    }
}
