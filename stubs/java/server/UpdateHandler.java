/*
 * Stand-in for the update download of the company's server: answers GET /emmclient/sds/SecuCamera.apk
 * (custom/activity/UpdateActivity) on the HTTP(S) server stand-in with a small package it builds itself.
 * ServerStandIn.start() registers it (ServerStandIn.update).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UpdateHandler implements HttpHandler {
    public static final String PATH = "/emmclient/sds/SecuCamera.apk";

    /** Number of GET requests answered with the package. */
    public volatile int served;

    private final byte[] apk;

    public UpdateHandler() {
        apk = buildPackage();
    }

    /** The bytes this stand-in serves, for comparing with what the client saved. */
    public byte[] getPackage() {
        return apk.clone();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
            } else if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                // A known length lets the client report its progress.
                exchange.sendResponseHeaders(200, apk.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(apk);
                }
                served++;
            }
        } finally {
            exchange.close();
        }
    }

    /** A zip (an APK's container) several read buffers long, so the download takes several steps. */
    private static byte[] buildPackage() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.setLevel(0);
                zip.putNextEntry(new ZipEntry("update.txt"));
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < 800; i++) {
                    text.append("SecuCamera update package from the server stand-in, line ").append(i).append('\n');
                }
                zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
