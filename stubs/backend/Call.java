// Backend replacement: one call as the app sends it, its query and form (or multipart) fields in
// one case-insensitive map, its uploaded files, and the account its token names.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds one request from an HttpExchange by merging the query fields, then the url-encoded or
 * multipart body fields, into one case-insensitive map, so a body field overwrites a query field
 * of the same name. action and token are taken out of that map into their own fields, and isAsyn
 * is dropped. Multipart parts that carry a filename go to files instead of the map, and param
 * trims each value and gives "" for a missing field.
 */
public class Call {

    /** One file of a multipart upload. */
    public static class Upload {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Upload(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The page as the app writes it ("Login.aspx") and the action of the query. */
    public final String page;
    public final String action;
    /** The token CustomerInterceptor adds; "" when the app sent none. */
    public final String token;
    public final List<Upload> files = new ArrayList<>();
    /** The logged-in account, or null. */
    public Account account;
    private final Map<String, String> mParams = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Call(HttpExchange exchange, byte[] body) {
        String path = exchange.getRequestURI().getPath();
        page = path.substring(path.lastIndexOf('/') + 1);
        mParams.putAll(queryParams(exchange.getRequestURI().getRawQuery()));
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(type, body);
        } else if (body.length > 0) {
            mParams.putAll(queryParams(new String(body, StandardCharsets.UTF_8)));
        }
        String a = mParams.remove("action");
        action = a == null ? "" : a;
        String t = mParams.remove("token");
        token = t == null ? "" : t;
        mParams.remove("isAsyn");
    }

    /** The field's value, "" when the app left it out (Retrofit drops null fields). */
    public String param(String name) {
        String value = mParams.get(name);
        return value == null ? "" : value.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Map<String, String> queryParams(String query) {
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) {
                params.put(decode(name), decode(value));
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Splits a multipart body at its boundary: parts with a filename are files, others fields. */
    private void readMultipart(String type, byte[] body) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundaryText = type.substring(b + 9).replace("\"", "");
        int semi = boundaryText.indexOf(';');
        if (semi >= 0) {
            boundaryText = boundaryText.substring(0, semi);
        }
        byte[] boundary = ("--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, boundary, start);
            if (next < 0 || start > body.length) {
                break;
            }
            byte[] part = Arrays.copyOfRange(body, start, next - 2); // without the CRLF before the boundary
            int headEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headEnd >= 0) {
                String head = new String(part, 0, headEnd, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(part, headEnd + 4, part.length);
                String name = headerValue(head, "name");
                String filename = headerValue(head, "filename");
                if (filename != null) {
                    files.add(new Upload(name, filename, content));
                } else if (name != null) {
                    mParams.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int start = i + marker.length();
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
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
