/*
 * Collects one request's fields into params and files. The query string is parsed first. The body
 * is then read whole and parsed as multipart/form-data at its boundary, or as URL-encoded pairs
 * otherwise, so a body field replaces a query field of the same name. Multipart parts that carry a
 * filename are added, in body order, to that part name's list.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's REST backend: the fields of one call, read from the query
 * string and from a form-urlencoded or multipart/form-data body. Text fields land in params,
 * file parts in files under their part name (for example "image[]").
 */
final class Form {

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern CONTENT_TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    final Map<String, String> params = new HashMap<>();
    final Map<String, List<Part>> files = new HashMap<>();

    /**
     * One uploaded file.
     */
    static final class Part {
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    static Form read(HttpExchange exchange) throws IOException {
        Form form = new Form();
        form.parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            form.parseMultipart(body, boundaryOf(type));
        } else if (body.length > 0) {
            form.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return form;
    }

    List<Part> files(String name) {
        return files.getOrDefault(name, List.of());
    }

    private void parseUrlEncoded(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("multipart body without boundary");
    }

    /**
     * Splits the body at "--boundary" lines. Each part is its headers, a blank line and its
     * bytes, followed by CRLF before the next delimiter; "--boundary--" ends the body.
     */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headersEnd = indexOf(body, blankLine, start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + blankLine.length, next - 2);
            addPart(headers, data);
            at = next;
        }
    }

    private void addPart(String headers, byte[] data) {
        Matcher name = NAME.matcher(headers);
        if (!name.find()) {
            return;
        }
        Matcher filename = FILENAME.matcher(headers);
        if (filename.find()) {
            Matcher type = CONTENT_TYPE.matcher(headers);
            String contentType = type.find() ? type.group(1) : "application/octet-stream";
            files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Part(filename.group(1), contentType, data));
        } else {
            params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        for (int i = Math.max(from, 0); from >= 0 && i <= haystack.length - needle.length; i++) {
            if (Arrays.equals(haystack, i, i + needle.length, needle, 0, needle.length)) {
                return i;
            }
        }
        return -1;
    }
}
