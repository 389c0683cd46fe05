// Stand-in for the app's web page server (the start page, settings pages, logout, payment pages), which cannot be had.
// Runs on this machine's loopback (port from the system property web.page.port, 0 = any free port); once started it
// puts its address in web.base.url, the setting the app's page addresses hang off.
package webserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class WebPageServer {
    public static final String URL_PROPERTY = "web.base.url";

    private HttpServer server;

    public synchronized String start() throws IOException {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        server = HttpServer.create(new InetSocketAddress(host, Integer.getInteger("web.page.port", 0)), 0);
        server.createContext("/", this::handle);
        server.start();
        String url = "http://" + host + ":" + server.getAddress().getPort() + "/";
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    /** A page naming what was asked for (path and query), with a link back to the start page. */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String html = "<html><head><title>" + escape(path) + "</title></head><body><h1>" + escape(path) + "</h1>"
                + (query == null ? "" : "<p>" + escape(query) + "</p>") + "<a href=\"/\">home</a></body></html>";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
