// Stands in for the SendGrid mail API (POST https://api.sendgrid.com/v3/mail/send): a small HTTP
// server on this machine that takes the same JSON, keeps each message and answers as SendGrid
// does: 202 when accepted, 400 when a recipient address is empty. It holds no API keys, so the
// Authorization header is not checked.
package com.sendgrid.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalMailServer {
    public static final String PATH = "/v3/mail/send";

    private final HttpServer server;
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public LocalMailServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The URL to set as the mail API, e.g. http://127.0.0.1:PORT/v3/mail/send. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The bodies of the accepted messages, oldest first. */
    public List<String> messages() {
        return new ArrayList<>(messages);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int code;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
        } else if (!hasRecipients(body)) {
            code = 400;
        } else {
            messages.add(body);
            code = 202;
        }
        exchange.sendResponseHeaders(code, -1);
        OutputStream out = exchange.getResponseBody();
        out.close();
    }

    private static boolean hasRecipients(String body) {
        try {
            JsonArray personalizations = JsonParser.parseString(body).getAsJsonObject()
                    .getAsJsonArray("personalizations");
            if (personalizations == null || personalizations.size() == 0) return false;
            for (JsonElement p : personalizations) {
                JsonArray to = p.getAsJsonObject().getAsJsonArray("to");
                if (to == null || to.size() == 0) return false;
                for (JsonElement r : to) {
                    JsonObject recipient = r.getAsJsonObject();
                    if (!recipient.has("email") || recipient.get("email").getAsString().trim().isEmpty()) {
                        return false;
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
