// Stand-in for the device-information collection server (and the WAS the reporter posts to),
// which is not available. It listens on this machine: host from the system property
// "i3g.collection.host" (default: the loopback address), port from "i3g.collection.port"
// (default 0: any free port). It answers each request from what it received:
//  - GET: header RESPONSE_IP with the address the request came from (the NAT IP);
//  - POST "I3GAnd=<Base64 packet>": the sender's address as body when the packet decodes and
//    starts with the 0xFF packet marker, else 400;
//  - POST "smartSender=..." or a form with "wdata=...": 200 when that field is not empty, else 400.
package com.bradevan.mobile.android.server;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CollectionServer implements Closeable {
	private final ServerSocket socket;
	private final List<String> bodies = new CopyOnWriteArrayList<>();
	private volatile byte[] lastPacket;

	public CollectionServer() throws IOException {
		String host = System.getProperty("i3g.collection.host");
		InetAddress address = host == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host);
		socket = new ServerSocket(Integer.getInteger("i3g.collection.port", 0), 16, address);
		Thread thread = new Thread(this::serve, "collection-server");
		thread.setDaemon(true);
		thread.start();
	}

	public String host() {
		return socket.getInetAddress().getHostAddress();
	}

	public int port() {
		return socket.getLocalPort();
	}

	/** Request bodies in the order received. */
	public List<String> bodies() {
		return bodies;
	}

	/** The last packet received under I3GAnd=, Base64-decoded. */
	public byte[] lastPacket() {
		return lastPacket;
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				handle(client);
			} catch (IOException e) {
				// closed, or a client went away
			}
		}
	}

	private void handle(Socket client) throws IOException {
		InputStream in = client.getInputStream();
		String head = readHead(in);
		int length = 0;
		for (String line : head.split("\r\n")) {
			if (line.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(line.substring(15).trim());
			}
		}
		byte[] body = new byte[length];
		for (int read = 0; read < length; ) {
			int n = in.read(body, read, length - read);
			if (n < 0) {
				break;
			}
			read += n;
		}
		String text = new String(body, StandardCharsets.UTF_8);
		String sender = client.getInetAddress().getHostAddress();
		OutputStream out = client.getOutputStream();
		if (head.startsWith("GET")) {
			respond(out, 200, "RESPONSE_IP: " + sender + "\r\n", "");
			return;
		}
		bodies.add(text);
		if (text.startsWith("I3GAnd=")) {
			byte[] packet = decode(text.substring(7));
			lastPacket = packet;
			boolean valid = packet != null && packet.length > 0 && packet[0] == (byte) 0xFF;
			respond(out, valid ? 200 : 400, "", valid ? sender : "");
		} else {
			String value = field(text, "smartSender");
			if (value == null) {
				value = field(text, "wdata");
			}
			respond(out, value != null && !value.isEmpty() ? 200 : 400, "", "");
		}
	}

	private static byte[] decode(String base64) {
		try {
			return Base64.getDecoder().decode(base64.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static String field(String form, String name) {
		for (String pair : form.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int matched = 0;
		for (int c; matched < 4 && (c = in.read()) >= 0; ) {
			head.write(c);
			matched = (c == '\r' || c == '\n') && (matched % 2 == 0) == (c == '\r') ? matched + 1 : (c == '\r' ? 1 : 0);
		}
		return head.toString("ISO-8859-1");
	}

	private static void respond(OutputStream out, int status, String headers, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		String head = "HTTP/1.0 " + status + (status == 200 ? " OK" : " Bad Request") + "\r\n" + headers
				+ "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(bytes);
		out.flush();
	}
}
