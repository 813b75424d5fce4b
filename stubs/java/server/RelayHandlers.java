/*
 * Stand-in for the company's mail relay server (the endpoints named by SCDefine.HTTP_REST_*, called by
 * common.Send2Server): key exchange, remove key, one mail, a batch mail and the device log. It keeps what
 * it receives in a folder (one sub-folder per mail or log) and sends no mail.
 * Registers onto the stand-in HTTP(S) server with RelayHandlers.register(server, "/", folder); the app
 * reaches it at the INI's [Info] Address.
 *
 * Protocol (as Send2Server speaks it): POST, body = deflated JSON of string fields (a batch also has the
 * arrays attachList and picdateList); answer = JSON with "result" ("0" when done). Key exchange hands back
 * retOrder and retKey = a random AES-128 key as hex text, RSA/PKCS#1-encrypted with the client's publicKey,
 * in Base64. Photos arrive AES/CBC-encrypted with that key (IV = the key), in Base64; the log zip in
 * plain Base64.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RelayHandlers implements HttpHandler {

    public static final String[] COMMANDS = {
            "keyExchange", "keyExchangeEncrypt", "removeKey", "removeKeyEncrypt",
            "sendMailAttach", "sendMailAttachEncrypt", "sendMultiMailAttach", "sendMultiMailAttachEncrypt",
            "devicelog", "devicelogEncrypt"};

    /** Where each mail and log is kept: folder/mail-N/ (mail.json, 1.jpg, ...), folder/log-N/ (log.json, log.zip). */
    public final File folder;
    /** retOrder -> AES key handed out and not yet removed. */
    public final Map<String, byte[]> keys = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();

    public RelayHandlers(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    /** Adds the relay endpoints under prefix ("/" when [Info] Address ends at the port). */
    public static RelayHandlers register(HttpServer server, String prefix, File folder) {
        RelayHandlers relay = new RelayHandlers(folder);
        for (String command : COMMANDS) {
            server.createContext(prefix + command, relay);
        }
        return relay;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String command = path.substring(path.lastIndexOf('/') + 1);
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            JsonObject body = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
            String base = command.endsWith("Encrypt") ? command.substring(0, command.length() - "Encrypt".length()) : command;
            switch (base) {
                case "keyExchange":
                    keyExchange(body, answer);
                    break;
                case "removeKey":
                    if (keys.remove(text(body, "retOrder")) == null) {
                        throw new IllegalArgumentException("unknown retOrder");
                    }
                    break;
                case "sendMailAttach":
                case "sendMultiMailAttach":
                    keepMail(command, body);
                    break;
                case "devicelog":
                    keepLog(command, body);
                    break;
                default:
                    throw new IllegalArgumentException("unknown command " + command);
            }
            answer.addProperty("result", "0");
        } catch (Exception e) {
            status = 400;
            answer.addProperty("result", "-1");
            answer.addProperty("message", String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void keyExchange(JsonObject body, JsonObject answer) throws Exception {
        byte[] encoded = Base64.getMimeDecoder().decode(text(body, "publicKey"));
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        byte[] key = new byte[16];
        random.nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : key) {
            hex.append(String.format("%02x", b));
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        String order = "k" + counter.incrementAndGet();
        keys.put(order, key);
        answer.addProperty("retOrder", order);
        answer.addProperty("retKey", Base64.getEncoder().encodeToString(rsa.doFinal(hex.toString().getBytes(StandardCharsets.US_ASCII))));
    }

    private void keepMail(String command, JsonObject body) throws Exception {
        byte[] key = keys.get(text(body, "retOrder"));
        if (key == null) {
            throw new IllegalArgumentException("no key for retOrder");
        }
        JsonArray attachments = new JsonArray();
        if (body.has("attach")) {
            attachments.add(body.remove("attach"));
        }
        if (body.has("attachList")) {
            attachments.addAll(body.remove("attachList").getAsJsonArray());
        }
        if (attachments.size() == 0) {
            throw new IllegalArgumentException("no attachment");
        }
        File dir = new File(folder, "mail-" + counter.incrementAndGet());
        dir.mkdirs();
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        int n = 0;
        for (JsonElement attach : attachments) {
            Files.write(new File(dir, (++n) + ".jpg").toPath(), aes.doFinal(Base64.getMimeDecoder().decode(attach.getAsString())));
        }
        body.addProperty("command", command);
        body.addProperty("attachCount", n);
        Files.write(new File(dir, "mail.json").toPath(), new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void keepLog(String command, JsonObject body) throws IOException {
        byte[] zip = Base64.getMimeDecoder().decode(text(body, "logData"));
        body.remove("logData");
        body.addProperty("command", command);
        File dir = new File(folder, "log-" + counter.incrementAndGet());
        dir.mkdirs();
        Files.write(new File(dir, "log.zip").toPath(), zip);
        Files.write(new File(dir, "log.json").toPath(), new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value.getAsString();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("deflate".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new InflaterInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
