package standin.backend;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a multipart/form-data body, as the app's multipart ZLiveApi calls (feedback, pay/report,
 * auth/avatar) send it, into its parts by name. Part of the stand-in backend.
 */
final class Multipart {

    static final class Part {
        String name, filename, contentType;
        byte[] body;

        /** The part as text; Retrofit sends a String part through its Gson converter, quoted. */
        String text() {
            String text = new String(body, StandardCharsets.UTF_8);
            if (contentType != null && contentType.startsWith("application/json")) {
                try {
                    return JsonParser.parseString(text).getAsString();
                } catch (RuntimeException e) {
                    return text;
                }
            }
            return text;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static Map<String, Part> parse(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line);
                    if (m.find()) part.name = m.group(1);
                    m = FILENAME.matcher(line);
                    if (m.find()) part.filename = m.group(1);
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            // The part's body ends before the CRLF that precedes the next delimiter.
            part.body = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
