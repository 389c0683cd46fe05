package com.bradevan.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.bradevan.mobile.android.app.II3GService;
import com.bradevan.mobile.android.info.DeviceResult;
import com.bradevan.mobile.android.server.CollectionServer;
import com.bradevan.mobile.android.util.Base64Codec;
import com.bradevan.mobile.android.util.CipherSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class I3GServiceProcTest {
	private Context context;
	private CollectionServer server;
	private I3GServiceProc proc;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		server = new CollectionServer();
		SharableStorage.getInstance().clear();
		shadowOf(context.getSystemService(WifiManager.class)).setDhcpInfo(new DhcpInfo());
		proc = new I3GServiceProc();
		proc.setWidevineUse(false);
		proc.setPacketVer(2);
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	private void connectWifi() {
		ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
	}

	// Collection job: the device and customer data go into one GCM-sealed packet.
	@Test
	public void protocolStringIsTheFramedDevicePacket() {
		String protocol = proc.GetProtocolString(context, 2100, "1.0", "key", "Android13", "model");

		byte[] packet = Base64.decode(protocol, Base64.NO_WRAP);
		assertEquals((byte) 0xFF, packet[0]);
		assertEquals(2, packet[1]);
		assertEquals((byte) 0xF8, packet[packet.length - 1]);
		assertTrue(packet.length > 16 + 8);
	}

	// Send job: the packet reaches the collection server, whose answer comes back as the NAT IP.
	@Test
	public void exDataSendsPacketAndReturnsNatIp() {
		connectWifi();

		DeviceResult result = proc.i3GGetEXData(context, server.host(), server.port(), 3000,
				context.getPackageName(), 2100, "1.0", "Android13", "model", "uuid");

		assertEquals("0", result.getResult());
		assertEquals(server.host(), result.getNatip());
		assertEquals(result.getResultStr(), result.getsDeviceInfo());
		assertEquals(Base64.encodeToString(server.lastPacket(), Base64.NO_WRAP), result.getResultStr());
	}

	// Run job: the packet goes to the agent path, then with the NAT IP to the smart sender URL.
	@Test
	public void serviceCallSendsPacketThenSmartSender() {
		connectWifi();
		String smartUrl = "http://" + server.host() + ":" + server.port() + "/smart";

		DeviceResult result = proc.i3GServiceCall(context, server.host(), server.host(), smartUrl, server.port(),
				server.port(), 3000, "pkg", 2100, "1.0", "Android13", "model", "uuid");

		assertEquals("0", result.getResult());
		assertEquals("I3GAnd=" + result.getsDeviceInfo(), server.bodies().get(0));
		assertEquals("smartSender=" + result.getsDeviceInfo() + "&natIP=" + server.host(), server.bodies().get(1));
	}

	@Test
	public void exDataWithoutNetworkReportsNoConnection() {
		ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

		DeviceResult result = proc.i3GGetEXData(context, server.host(), server.port(), 3000,
				context.getPackageName(), 2100, "1.0", "Android13", "model", "uuid");

		assertEquals("1", result.getResult());
		assertEquals("", result.getNatip());
		assertTrue(server.bodies().isEmpty());
	}

	// Report job: NAT IP from the collection server, then the encrypted payload posted to the WAS.
	@Test
	public void afDataFetchesNatIpAndPostsPayloadToWas() {
		DeviceResult result = proc.i3GAFData(context, server.host(), server.port(), 3000, "pkg", 2100, "user",
				"extend", "Android13", "model", "http://" + server.host() + ":" + server.port() + "/was", new HashMap<String, String>());

		assertEquals("0", result.getResult());
		assertEquals(server.host(), result.getNatip());
		assertTrue(server.bodies().get(0).contains("wdata="));
	}

	// The report's fields: the interface count stands beside the language, not over it.
	@Test
	public void wasPayloadKeepsLanguageBesideInterfaceCount() throws Exception {
		proc.i3GAFData(context, server.host(), server.port(), 3000, "pkg", 2100, "user",
				"extend", "Android13", "model", "http://" + server.host() + ":" + server.port() + "/was", null);

		String wdata = null;
		for (String pair : server.bodies().get(0).split("&")) {
			if (pair.startsWith("wdata=")) {
				wdata = URLDecoder.decode(pair.substring(6), "UTF-8");
			}
		}
		byte[] sealed = Base64Codec.decodeBase64(wdata);
		CipherSession session = new CipherSession();
		session.init("", Arrays.copyOf(sealed, 12));
		JSONObject fields = new JSONObject(new String(
				session.decryptGcm(Arrays.copyOfRange(sealed, 12, sealed.length)), StandardCharsets.UTF_8));
		assertEquals(Locale.getDefault().getLanguage(), fields.getString("1007"));
		assertTrue(fields.getString("1008").matches("[0-6]"));
	}

	@Test
	public void afDataReportsFailureWhenWasRefuses() throws Exception {
		server.close();

		DeviceResult result = proc.i3GAFData(context, server.host(), server.port(), 500, "pkg", 2100, "user",
				"extend", "Android13", "model", "http://" + server.host() + ":" + server.port() + "/was", null);

		assertEquals("1", result.getResult());
		assertEquals("", result.getNatip());
	}

	// Bound service: binds only for the II3GService action, and the binder runs collection.
	@Test
	public void serviceBindsForItsActionAndCollects() throws Exception {
		I3GService service = Robolectric.setupService(I3GService.class);
		assertNull(service.onBind(new Intent("other")));
		IBinder binder = service.onBind(new Intent(II3GService.class.getName()));

		II3GService api = II3GService.Stub.asInterface(new I3GService().onBindo(context));
		assertNotNull(binder);
		assertNotNull(II3GService.Stub.asInterface(binder).getProtocolString(2100, context.getPackageName(), "pkg", "1.0", "Android13", "model"));
		assertEquals("I3GAnd:1.0.0.0", api.getI3GAndVersion());
		api.setCollServerInfo(server.host(), server.port(), 3000);
		api.getProtocolString(2100, context.getPackageName(), "pkg", "1.0", "Android13", "model");
		Map<?, ?> map = api.runi3GGetEXData(false);
		assertEquals(api.getInfoString(), map.get("sProtocolString"));
	}
}
