// Stand-in for the Google Drive v3 REST server (an outside service, not rebuilt): a small local
// HTTP server on 127.0.0.1 for the calls the backup makes. Files live in memory in the
// "appDataFolder" space: create (resumable or multipart upload), list, get (metadata or
// alt=media, with Range), delete. Beyond its byte quota a create gets Drive's 403
// "usageLimits"/storageQuotaExceeded answer. Point the client at it with the system property
// "drive.root.url" (see BackupDriveRepository).
package drive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalDriveServer {
    public static final String ROOT_URL_PROPERTY = "drive.root.url";

    private static final Pattern JSON_STRING = Pattern.compile("\"(name|mimeType)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final HttpServer server;
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, StoredFile> pendingUploads = new HashMap<>();
    private volatile long quotaBytes;

    public static final class StoredFile {
        public final String id;
        public final String name;
        public final String mimeType;
        byte[] content = new byte[0];

        StoredFile(String id, String name, String mimeType) {
            this.id = id;
            this.name = name;
            this.mimeType = mimeType;
        }

        public byte[] getContent() {
            return content;
        }
    }

    public LocalDriveServer(long quotaBytes) throws IOException {
        this.quotaBytes = quotaBytes;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL for the Drive client, e.g. "http://127.0.0.1:PORT/". */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void setQuotaBytes(long quotaBytes) {
        this.quotaBytes = quotaBytes;
    }

    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized long usedBytes() {
        long used = 0;
        for (StoredFile f : files.values()) used += f.content.length;
        return used;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                sendError(ex, 401, "Login Required", "global", "required");
                return;
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new java.util.zip.GZIPInputStream(in);
            }
            byte[] body = readAll(in);
            if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                create(ex, query, body);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT")) {
                finishResumable(ex, query.get("upload_id"), body);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                String meta = new String(body, StandardCharsets.UTF_8);
                if (!fits(0)) {
                    sendQuotaExceeded(ex);
                    return;
                }
                sendJson(ex, 200, json(store(meta, new byte[0], null)));
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(ex, query);
            } else if (path.startsWith("/drive/v3/files/")) {
                String id = URLDecoder.decode(path.substring("/drive/v3/files/".length()), "UTF-8");
                StoredFile file;
                synchronized (this) {
                    file = files.get(id);
                }
                if (file == null) {
                    sendError(ex, 404, "File not found: " + id + ".", "global", "notFound");
                } else if (method.equals("DELETE")) {
                    synchronized (this) {
                        files.remove(id);
                    }
                    ex.sendResponseHeaders(204, -1);
                } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                    media(ex, file);
                } else if (method.equals("GET")) {
                    sendJson(ex, 200, json(file));
                } else {
                    sendError(ex, 405, "Method not allowed", "global", "methodNotAllowed");
                }
            } else {
                sendError(ex, 404, "Not found", "global", "notFound");
            }
        } finally {
            ex.close();
        }
    }

    private void create(HttpExchange ex, Map<String, String> query, byte[] body) throws IOException {
        String type = query.get("uploadType");
        if ("resumable".equals(type)) {
            String length = ex.getRequestHeaders().getFirst("X-Upload-Content-Length");
            if (!fits(length == null ? 0 : Long.parseLong(length))) {
                sendQuotaExceeded(ex);
                return;
            }
            String meta = new String(body, StandardCharsets.UTF_8);
            String uploadId = UUID.randomUUID().toString();
            synchronized (this) {
                pendingUploads.put(uploadId, describe(meta, ex.getRequestHeaders().getFirst("X-Upload-Content-Type")));
            }
            ex.getResponseHeaders().add("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            ex.sendResponseHeaders(200, -1);
        } else if ("multipart".equals(type)) {
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            List<byte[]> parts = multipart(body, boundary);
            if (!fits(parts.get(1).length)) {
                sendQuotaExceeded(ex);
                return;
            }
            sendJson(ex, 200, json(store(new String(parts.get(0), StandardCharsets.UTF_8), parts.get(1), partTypes(body, boundary))));
        } else {
            // uploadType=media: content only, no metadata.
            if (!fits(body.length)) {
                sendQuotaExceeded(ex);
                return;
            }
            sendJson(ex, 200, json(store("{}", body, ex.getRequestHeaders().getFirst("Content-Type"))));
        }
    }

    private void finishResumable(HttpExchange ex, String uploadId, byte[] body) throws IOException {
        StoredFile file;
        synchronized (this) {
            file = pendingUploads.remove(uploadId);
        }
        if (file == null) {
            sendError(ex, 404, "Upload not found", "global", "notFound");
            return;
        }
        if (!fits(body.length)) {
            sendQuotaExceeded(ex);
            return;
        }
        file.content = body;
        synchronized (this) {
            files.put(file.id, file);
        }
        sendJson(ex, 200, json(file));
    }

    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        String spaces = query.get("spaces");
        StringBuilder sb = new StringBuilder("{\"kind\":\"drive#fileList\",\"files\":[");
        if (spaces == null || spaces.contains("appDataFolder")) {
            boolean first = true;
            for (StoredFile f : files()) {
                if (!first) sb.append(',');
                sb.append(json(f));
                first = false;
            }
        }
        sendJson(ex, 200, sb.append("]}").toString());
    }

    private void media(HttpExchange ex, StoredFile file) throws IOException {
        byte[] content = file.content;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && content.length > 0) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends[1].isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(ends[1]), content.length - 1);
            byte[] part = java.util.Arrays.copyOfRange(content, from, to + 1);
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            ex.getResponseHeaders().add("Content-Type", file.mimeType);
            ex.sendResponseHeaders(206, part.length);
            ex.getResponseBody().write(part);
            return;
        }
        ex.getResponseHeaders().add("Content-Type", file.mimeType);
        ex.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
        if (content.length > 0) ex.getResponseBody().write(content);
    }

    private boolean fits(long newBytes) {
        return usedBytes() + newBytes <= quotaBytes;
    }

    /** Metadata from the JSON body; without a mimeType there, the content's type is taken. */
    private StoredFile describe(String meta, String contentType) {
        String name = "Untitled";
        String mime = contentType == null ? "application/octet-stream" : contentType;
        Matcher m = JSON_STRING.matcher(meta);
        while (m.find()) {
            if (m.group(1).equals("name")) name = m.group(2);
            else mime = m.group(2);
        }
        return new StoredFile(UUID.randomUUID().toString().replace("-", ""), name, mime);
    }

    private synchronized StoredFile store(String meta, byte[] content, String contentType) {
        StoredFile file = describe(meta, contentType);
        file.content = content;
        files.put(file.id, file);
        return file;
    }

    private static String json(StoredFile f) {
        return "{\"kind\":\"drive#file\",\"id\":\"" + f.id + "\",\"name\":\"" + f.name + "\",\"mimeType\":\""
                + f.mimeType + "\",\"parents\":[\"appDataFolder\"],\"size\":\"" + f.content.length + "\"}";
    }

    private void sendQuotaExceeded(HttpExchange ex) throws IOException {
        sendError(ex, 403, "The user's Drive storage quota has been exceeded.", "usageLimits", "storageQuotaExceeded");
    }

    private static void sendError(HttpExchange ex, int code, String message, String domain, String reason) throws IOException {
        sendJson(ex, code, "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\",\"errors\":[{\"domain\":\""
                + domain + "\",\"reason\":\"" + reason + "\",\"message\":\"" + message + "\"}]}}");
    }

    private static void sendJson(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(URLDecoder.decode(pair, "UTF-8"), "");
            else map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** The Content-Type of a multipart/related request's second (content) part. */
    private static String partTypes(byte[] body, String boundary) {
        String[] parts = new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary));
        Matcher m = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(parts.length > 2 ? parts[2] : "");
        return m.find() ? m.group(1).trim() : null;
    }

    /** The bodies of a multipart/related request: metadata first, then the content. */
    private static List<byte[]> multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<byte[]> parts = new ArrayList<>();
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
