/*
 * Stand-in for the game's ticket server, which channelFaceDetect asks for a face-scan ticket: an
 * HTTP server on 127.0.0.1 at a free port. It keeps the last request, and answers code 200 with a
 * new ticket, or the refusal that the caller set.
 */
package com.netease.ntunisdk;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TicketServer implements AutoCloseable {
    private final HttpServer server;
    private volatile int code = 200;
    private volatile String status = "ok";
    private volatile String requestLine;
    private volatile Headers headers;
    private volatile String body;
    private volatile String ticket;

    public TicketServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requestLine = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            if (code == 200) {
                ticket = UUID.randomUUID().toString();
                answer = "{\"code\":200,\"status\":\"" + status + "\",\"data\":{\"ticket\":\"" + ticket + "\"}}";
            } else {
                answer = "{\"code\":" + code + ",\"status\":\"" + status + "\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void refuse(int code, String status) {
        this.code = code;
        this.status = status;
    }

    public String getRequestLine() {
        return requestLine;
    }

    public String getHeader(String name) {
        return headers.getFirst(name);
    }

    public String getBody() {
        return body;
    }

    public String getTicket() {
        return ticket;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
