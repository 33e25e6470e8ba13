// Stand-in for the ad-config server (not to be had here): the JDK's HttpServer on loopback, on a
// port it picks, answering a POST to /v3 from a JSON data file of apps, keyed by app id:
// {"<appId>": {"secretkey": "...", "SDKVerCode": "...", "data": {"gdt": {...}, "mintegral": {...}}}}
package com.elvitro.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdConfigServer {
    /** The data file shipped beside this class. */
    public static final String DEFAULT_DATA = "stubs/com/elvitro/adserver/apps.json";
    public static final int UNKNOWN_APP = 1001;
    public static final int WRONG_SECRET = 1002;

    private final JSONObject apps;
    private final HttpServer server;

    public AdConfigServer(File data) throws IOException, JSONException {
        apps = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v3", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/v3";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            reply = "";
        } else {
            try {
                reply = configFor(new JSONObject(read(exchange.getRequestBody()))).toString();
            } catch (JSONException e) {
                status = 400;
                reply = "";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject configFor(JSONObject request) throws JSONException {
        JSONObject app = apps.optJSONObject(request.optString("appId"));
        if (app == null) {
            return new JSONObject().put("resCode", UNKNOWN_APP).put("resMsg", "unknown appId");
        }
        if (!app.optString("secretkey").equals(request.optString("secretkey"))) {
            return new JSONObject().put("resCode", WRONG_SECRET).put("resMsg", "secretkey does not match");
        }
        JSONObject result = new JSONObject()
                .put("SDKVerCode", app.optString("SDKVerCode"))
                .put("data", app.getJSONObject("data"));
        return new JSONObject().put("resCode", 0).put("result", result);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
