// Stand-in for the account service (not rebuilt here), on this machine: it answers a POST to
// /account/state with {"data":{"frozen":true}} when the posted openid is one it was started
// with, else false; 400 without pkgName, vivotoken or openid.
package com.vivo.unionsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AccountStateServer {
    private final HttpServer server;
    private final Set<String> frozenOpenIds;
    /**
     * The params of the last request, for a look at what the client sent.
     */
    public volatile Map<String, String> lastParams;

    /**
     * port 0 takes a free one.
     */
    public AccountStateServer(int port, String... frozenOpenIds) throws IOException {
        this.frozenOpenIds = new HashSet<>(Arrays.asList(frozenOpenIds));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/account/state", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/account/state";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        lastParams = params;
        int status = 200;
        String body = "{\"data\":{\"frozen\":" + frozenOpenIds.contains(params.get("openid")) + "}}";
        if (isEmpty(params.get("pkgName")) || isEmpty(params.get("vivotoken")) || isEmpty(params.get("openid"))) {
            status = 400;
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
