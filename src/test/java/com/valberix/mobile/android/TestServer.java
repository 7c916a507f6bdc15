package com.valberix.mobile.android;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a server on 127.0.0.1 that the app's base URL (app.server) points at. It records
 * each request and answers with the next queued JSON body; with none queued it drops the
 * connection, as a broken network would.
 */
public class TestServer {
    public static final List<Request> requests = new CopyOnWriteArrayList<>();
    public static final Queue<String> answers = new ConcurrentLinkedQueue<>();
    private static HttpServer server;

    public static class Request {
        public String method;
        public String path;
        public String query;
        public Headers headers;
        public String body;
    }

    /**
     * Starts the server once for the JVM and points app.server at it on every call; call before the app
     * starts.
     */
    public static synchronized void start() throws Exception {
        requests.clear();
        answers.clear();
        if (server != null) {
            System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            request.query = exchange.getRequestURI().getRawQuery();
            request.headers = exchange.getRequestHeaders();
            request.body = read(exchange.getRequestBody());
            requests.add(request);
            String answer = answers.poll();
            if (answer != null) {
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * As waitFor, once the tasks already queued on AsyncTask's serial executor have run.
     */
    public static void waitForSerialTasks(BooleanSupplier condition) throws InterruptedException {
        AtomicBoolean ran = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> ran.set(true));
        waitFor(() -> ran.get() && condition.getAsBoolean());
    }
}
