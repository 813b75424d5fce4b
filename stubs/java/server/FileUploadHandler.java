/*
 * Stand-in for the EMM server's file upload endpoint (unnamed.FileUploadLib, under the context "emm" that
 * the app names): takes one multipart/form-data POST, keeps its file and fields in
 * folder/<requestId>/, and answers JSON {"resultCode":"0","requestId","fileName","size"}.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUploadHandler implements HttpHandler {
    public static final String PATH = "/emm/upload";
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    private final File folder;

    public FileUploadHandler(File folder) {
        this.folder = folder;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            int at = (type == null) ? -1 : type.indexOf("boundary=");
            if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
                ServerStandIn.answer(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            byte[] body = ServerStandIn.readBody(exchange);
            byte[] delimiter = ("\r\n--" + type.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, String> fields = new LinkedHashMap<>();
            String fileName = null;
            byte[] file = null;
            // The body starts with the delimiter minus its CRLF.
            int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
            while (start >= 0) {
                int headerStart = start + delimiter.length - 2;
                if (body.length >= headerStart + 2 && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                int next = indexOf(body, delimiter, headerEnd);
                if (headerEnd < 0 || next < 0) {
                    ServerStandIn.answer(exchange, 400, "text/plain", new byte[0]);
                    return;
                }
                Matcher name = NAME.matcher(new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8));
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
                if (name.find() && name.group(3) != null) {
                    fileName = name.group(3);
                    file = content;
                } else if (name.find(0)) {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                start = next + 2;
            }
            String requestId = fields.get("requestId");
            if (file == null || requestId == null) {
                ServerStandIn.answer(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            File dir = new File(folder, new File(requestId).getName());
            dir.mkdirs();
            Files.write(new File(dir, new File(fileName).getName()).toPath(), file);
            StringBuilder text = new StringBuilder();
            fields.forEach((key, value) -> text.append(key).append('=').append(value).append('\n'));
            Files.write(new File(dir, "fields.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject answer = new JsonObject();
            answer.addProperty("resultCode", "0");
            answer.addProperty("requestId", requestId);
            answer.addProperty("fileName", fileName);
            answer.addProperty("size", file.length);
            ServerStandIn.answer(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
