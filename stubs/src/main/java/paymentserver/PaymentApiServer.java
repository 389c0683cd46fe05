// Stand-in for the payment API server (app status, offline barcode, barcode expand, charge way setting and change),
// which cannot be had. Runs on this machine's loopback; host and port come from the system properties
// payment.api.host and payment.api.port (0 = any free port); once started it puts its address in payment.api.url.
package paymentserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PaymentApiServer {
    public static final String URL_PROPERTY = "payment.api.url";

    private static final class Way {
        String token, name, maskingNo;
        boolean charge;
    }

    private final Gson gson = new Gson();
    private final Map<String, List<Way>> accounts = new LinkedHashMap<>();
    private final Map<String, String> barcodes = new LinkedHashMap<>();
    private HttpServer server;
    private long issued;

    public synchronized String start() throws IOException {
        String host = System.getProperty("payment.api.host", InetAddress.getLoopbackAddress().getHostAddress());
        int port = Integer.getInteger("payment.api.port", 0);
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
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

    /** Registers a payment way (a card or account the user holds) for a device id; the first one charges cash. */
    public synchronized void addPaymentWay(String dguid, String token, String name, String maskingNo) {
        List<Way> ways = accounts.computeIfAbsent(dguid, k -> new ArrayList<>());
        Way way = new Way();
        way.token = token;
        way.name = name;
        way.maskingNo = maskingNo;
        way.charge = ways.isEmpty();
        ways.add(way);
    }

    /** The payment way token that an issued barcode stands for, as a shop's terminal would look it up. */
    public synchronized String tokenOfBarcode(String barcodeNo) {
        return barcodes.get(barcodeNo);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject req;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            req = gson.fromJson(in, JsonObject.class);
        }
        Object answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), req == null ? new JsonObject() : req);
        }
        int status = answer instanceof String ? 400 : 200;
        JsonObject error = new JsonObject();
        if (status == 400) {
            error.addProperty("ReturnCode", "-1");
            error.addProperty("ErrorMessage", (String) answer);
        }
        byte[] body = gson.toJson(status == 400 ? error : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A map for the JSON answer, or a String naming what was wrong with the request. */
    private Object answer(String path, JsonObject req) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (path.equals("/Do/AppStatusCheck")) {
            String uuid = text(req, "UUID");
            if (uuid.isEmpty()) return "UUID";
            String dguid = UUID.nameUUIDFromBytes(uuid.getBytes(StandardCharsets.UTF_8)).toString();
            accounts.computeIfAbsent(dguid, k -> new ArrayList<>());
            out.put("DGUID", dguid);
            out.put("AppCheckOutNo", text(req, "AppCheckOutNo"));
            out.put("AppStatus", 0);
            out.put("IsFIDO", req.has("IsFIDO") && req.get("IsFIDO").getAsBoolean());
            out.put("DeviceIp", text(req, "DeviceIp"));
            out.put("UserAgent", text(req, "UserAgent"));
            out.put("AvailableDomain", new ArrayList<String>());
            return out;
        }
        List<Way> ways = accounts.get(text(req, "DGUID"));
        if (ways == null) return "DGUID";
        Way way = find(ways, text(req, "SmilePayVirtualToken"));
        switch (path) {
            case "/OfflineBarcode/GetOfflineBarcodeInfo": {
                if (way == null) return "SmilePayVirtualToken";
                String no = barcodeNo(req.get("ContractCode").getAsInt(), way.token);
                barcodes.put(no, way.token);
                out.put("BarcodeNo", no);
                out.put("BarcodeNoText", no.replaceAll("(\\d{4})(?=\\d)", "$1 "));
                boolean cash = req.has("IsUseSmileCash") && req.get("IsUseSmileCash").getAsBoolean();
                out.put("BarcodeDisplayText", (cash ? "Cash + " : "") + way.name + " " + way.maskingNo);
                return out;
            }
            case "/OfflineBarcode/GetOfflineBarcodeExpandInfo": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Way w : ways) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("PaymentType", "CARD");
                    item.put("PaymentWayName", w.name);
                    item.put("MaskingNo", w.maskingNo);
                    item.put("SmilePayVirtualToken", w.token);
                    item.put("IsVerified", w == way);
                    list.add(item);
                }
                out.put("PaymentWayList", list);
                if (way != null) {
                    // the chosen way's barcode, shown when the screen opens
                    String no = barcodeNo(req.get("ContractCode").getAsInt(), way.token);
                    barcodes.put(no, way.token);
                    out.put("BarcodeNo", no);
                    out.put("BarcodeNoText", no.replaceAll("(\\d{4})(?=\\d)", "$1 "));
                    out.put("BarcodeDisplayText", way.name + " " + way.maskingNo);
                    out.put("IsValid", true);
                }
                return out;
            }
            case "/OfflineBarcode/GetCashChargePaymentWay": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Way w : ways) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("IsChargePaymentWay", w.charge);
                    item.put("PaymentWayName", w.name);
                    item.put("MaskingNo", w.maskingNo);
                    item.put("SmilePayVirtualToken", w.token);
                    list.add(item);
                }
                out.put("SmileCashChargePaymentWayList", list);
                out.put("AccountRegistrationUrl", System.getProperty(URL_PROPERTY) + "AccountRegistration");
                return out;
            }
            case "/OfflineBarcode/ModifyCashChargePaymentWay": {
                if (way == null) return "SmilePayVirtualToken";
                for (Way w : ways) w.charge = w == way;
                out.put("SmilePayVirtualToken", way.token);
                return out;
            }
            default:
                return path;
        }
    }

    private static Way find(List<Way> ways, String token) {
        for (Way w : ways) if (w.token.equals(token)) return w;
        return null;
    }

    private static String text(JsonObject req, String name) {
        return req.has(name) && !req.get(name).isJsonNull() ? req.get(name).getAsString() : "";
    }

    /** An 18-digit number: the contract code, then digits drawn from a digest of the token and the issue count. */
    private String barcodeNo(int contractCode, String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((token + "|" + (++issued) + "|" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
            StringBuilder no = new StringBuilder(String.format("%02d", Math.abs(contractCode) % 100));
            for (int i = 0; no.length() < 18; i++) no.append((digest[i] & 0xff) % 10);
            return no.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
