// Stand-in for the OnePass (FIDO UAF) sign-in server that the SDK talks to over HTTP. It runs on this machine
// (loopback, a free port) and publishes its base address in the setting app.onepass.url.
package com.dalleria.touchen.onepass.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priretec.fido.uaf.processor.RegResp;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * UAF request endpoint: the body names the operation ({"op": "Reg" | "Auth" | "Dereg"}) and gets the UAF request
 * message with a fresh challenge. UAF response endpoint: a registration response is checked and its
 * authenticators (AAID to key ID) are kept for later authentication and deregistration.
 */
public class OnePassServerStandIn {
    public static final String SETTING = "app.onepass.url";

    private final HttpServer server;
    private final String appId;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> registered = new LinkedHashMap<>();
    // device id + user id of the app's transaction-id calls that asked for a registration
    private final Set<String> enrolled = new HashSet<>();

    public OnePassServerStandIn(String appId) throws IOException {
        this.appId = appId;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fido/deviceUaf/processUafRequest.do", this::uafRequest);
        server.createContext("/fido/deviceUaf/processUafResponse.do", this::uafResponse);
        server.createContext("/FidoAuth/AddTransactionIdForRegistration", exchange -> transactionId(exchange, "Reg"));
        server.createContext("/FidoAuth/AddTransactionIdForAuthentication", exchange -> transactionId(exchange, "Auth"));
        server.createContext("/FidoAuth/AddTransactionIdForDeregistration", exchange -> transactionId(exchange, "Dereg"));
    }

    public String start() {
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(SETTING, base);
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private byte[] challenge() {
        byte[] challenge = new byte[32];
        random.nextBytes(challenge);
        return challenge;
    }

    private void uafRequest(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(read(exchange)).getAsJsonObject();
        String op = body.has("op") ? body.get("op").getAsString() : "";
        switch (op) {
            case "Reg": {
                RegistrationRequest request = new RegistrationRequest();
                request.setHeaderOperation(appId);
                request.setChallenge(challenge());
                request.setPolicy(new Policy());
                request.setUsername(body.has("userName") ? body.get("userName").getAsString() : "");
                reply(exchange, 200, request.toJson());
                return;
            }
            case "Auth": {
                AuthenticationRequest request = new AuthenticationRequest();
                request.getHeader().setAppID(appId);
                request.setChallenge(challenge());
                request.setPolicy(new Policy());
                reply(exchange, 200, request.toJson());
                return;
            }
            case "Dereg": {
                DeregistrationRequest request;
                synchronized (registered) {
                    request = new DeregistrationRequest(registered.size());
                    int i = 0;
                    for (Map.Entry<String, String> entry : registered.entrySet()) {
                        DeregisterAuthenticator authenticator = new DeregisterAuthenticator();
                        authenticator.setAaid(entry.getKey());
                        authenticator.setKeyID(entry.getValue());
                        request.setAuthenticator(authenticator, i++);
                    }
                    registered.clear();
                }
                request.setAppId(appId);
                reply(exchange, 200, request.toJson());
                return;
            }
            default:
                reply(exchange, 400, "{\"statusCode\":1498}");
        }
    }

    private void uafResponse(HttpExchange exchange) throws IOException {
        RegResp regResp = new RegResp();
        try {
            regResp.parseRegistrationResponse(read(exchange));
        } catch (Exception e) {
            reply(exchange, 200, "{\"statusCode\":1498}");
            return;
        }
        synchronized (registered) {
            for (AuthenticatorRegistrationAssertion assertion : regResp.getAssertions()) {
                registered.put(assertion.getAssertionData(), assertion.getEncodedPart());
            }
        }
        reply(exchange, 200, "{\"statusCode\":1200}");
    }

    /**
     * The app's transaction-id calls (body: DeviceId, AppId, RefreshToken, Message = the user id). Authentication and
     * deregistration need an earlier registration of the same device and user: else ResultCode 101 and no data.
     */
    private void transactionId(HttpExchange exchange, String op) throws IOException {
        JsonObject body = JsonParser.parseString(read(exchange)).getAsJsonObject();
        String key = text(body, "DeviceId") + "|" + text(body, "Message");
        JsonObject answer = new JsonObject();
        synchronized (enrolled) {
            boolean known = enrolled.contains(key);
            if (!op.equals("Reg") && !known) {
                answer.addProperty("ResultCode", "101");
                answer.addProperty("ResultMessage", "no device registered for " + text(body, "Message"));
                reply(exchange, 200, answer.toString());
                return;
            }
            if (op.equals("Reg")) enrolled.add(key);
            if (op.equals("Dereg")) enrolled.remove(key);
        }
        JsonObject ids = new JsonObject();
        ids.addProperty("TransactionId", UUID.randomUUID().toString());
        ids.addProperty("ServiceTransactionId", op + "-" + UUID.randomUUID());
        answer.addProperty("ResultCode", "0000");
        answer.addProperty("ResultMessage", op);
        answer.add("ResultData", ids);
        reply(exchange, 200, answer.toString());
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
