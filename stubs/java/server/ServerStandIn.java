/*
 * Stand-in for every server the project talks to (the company's EMM server: file upload, and whatever the
 * app's relay and update handlers add): one small HTTPS server on 127.0.0.1, on a free port, with a
 * self-signed certificate that start() makes (JDK keytool) and has this JVM trust, as the company's
 * certificate is trusted on its phones. Every request that no handler takes is kept in
 * folder/received/ and answered 404.
 *
 * Endpoints: file upload (FileUploadHandler), the mail relay (RelayHandlers, as ServerStandIn.relay) and the
 * update download (UpdateHandler, as ServerStandIn.update).
 * Use: ServerStandIn.start(); ... "https://127.0.0.1:" + ServerStandIn.getPort() ...; ServerStandIn.stop().
 * More endpoints: ServerStandIn.getServer().createContext(path, handler).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class ServerStandIn {
    private static final char[] PASSWORD = "standin".toCharArray();

    private static HttpsServer server;
    private static SSLContext ssl;
    private static ExecutorService executor;
    private static File folder;
    private static final AtomicInteger counter = new AtomicInteger();
    public static RelayHandlers relay;
    public static UpdateHandler update;

    private ServerStandIn() {
    }

    /** Starts the server (once) keeping what it receives under target/server-stand-in. */
    public static synchronized HttpServer start() {
        return start(new File("target/server-stand-in"));
    }

    public static synchronized HttpServer start(File dir) {
        if (server != null) {
            trust();
            return server;
        }
        try {
            folder = dir;
            folder.mkdirs();
            ssl = sslContext(new File(folder, "standin.p12"));
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            executor = Executors.newCachedThreadPool();
            server.setExecutor(executor);
            server.createContext("/", ServerStandIn::keepUnhandled);
            server.createContext(FileUploadHandler.PATH, new FileUploadHandler(new File(folder, "uploads")));
            relay = RelayHandlers.register(server, "/", new File(folder, "relay"));
            update = new UpdateHandler();
            server.createContext(UpdateHandler.PATH, update);
            server.start();
            trust();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /** The phone trusts the company's certificate (again, should another run have set another one). */
    private static void trust() {
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        SSLContext.setDefault(ssl);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static synchronized HttpServer getServer() {
        return server;
    }

    public static synchronized int getPort() {
        return server.getAddress().getPort();
    }

    public static synchronized File getFolder() {
        return folder;
    }

    /** Reads a request body whole. */
    public static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        return bytes.toByteArray();
    }

    public static void answer(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void keepUnhandled(HttpExchange exchange) throws IOException {
        try {
            StringBuilder text = new StringBuilder();
            text.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI()).append('\n');
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                text.append(header.getKey()).append(": ").append(String.join(", ", header.getValue())).append('\n');
            }
            File dir = new File(folder, "received");
            dir.mkdirs();
            String name = String.format("%04d", counter.incrementAndGet());
            Files.write(new File(dir, name + ".head").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
            Files.write(new File(dir, name + ".body").toPath(), readBody(exchange));
            answer(exchange, 404, "text/plain", new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        if (!keyStoreFile.exists()) {
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", keyStoreFile.getPath(), "-storepass", new String(PASSWORD),
                    "-keypass", new String(PASSWORD)).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool: " + output);
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return ssl;
    }
}
