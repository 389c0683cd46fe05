package com.bradevan.mobile.android.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the device packet to the collection server over HTTP. The server answers with the
 * address it saw the request come from (the NAT IP) as the response body.
 */
public final class SocketSender {

	/**
	 * An HTTP/1.0 POST of body to path on host:port; kind 0 is the agent request, kind 1 the
	 * smart sender request.
	 */
	public static String makeRequest(int kind, String path, String host, int port, String body) {
		return "POST " + path + " HTTP/1.0\r\n"
				+ "Host: " + host + ":" + port + "\r\n"
				+ "User-Agent: " + (kind == 0 ? "I3GAnd" : "I3GSmart") + "\r\n"
				+ "Content-Type: application/x-www-form-urlencoded\r\n"
				+ "Content-Length: " + body.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n"
				+ body;
	}

	// Writes a request made by makeRequest on a plain socket; the response body, or "" on failure.
	public static String sendPacket(byte[] data, int len, String host, int port, int timeout) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(host, port), timeout);
			socket.setSoTimeout(timeout);
			OutputStream out = socket.getOutputStream();
			out.write(data, 0, len);
			out.flush();
			String response = new String(readAll(socket.getInputStream()), StandardCharsets.UTF_8);
			int bodyStart = response.indexOf("\r\n\r\n");
			return bodyStart < 0 ? "" : response.substring(bodyStart + 4).trim();
		} catch (IOException e) {
			return "";
		}
	}

	// Posts data to the agent path of host:port; the NAT IP the server returns, or "" on failure.
	public static String requestNatIp(String host, int port, int timeout, String data) {
		try {
			HttpURLConnection conn = post(new URL("http", host, port, "/androidagent.jsc"), data, timeout);
			try {
				return conn.getResponseCode() == HttpURLConnection.HTTP_OK
						? new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8).trim() : "";
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			return "";
		}
	}

	// Posts the payload with the NAT IP to the smart sender URL: 0 when accepted, else 1.
	public static int sendSmartSender(String payload, String natIp, int timeout, String smartUrl) throws IOException {
		HttpURLConnection conn = post(new URL(smartUrl), "smartSender=" + payload + "&natIP=" + natIp, timeout);
		try {
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? 0 : 1;
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection post(URL url, String body, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes(StandardCharsets.UTF_8));
		out.close();
		return conn;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[1024];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buf.write(chunk, 0, n);
		}
		return buf.toByteArray();
	}
}
