package standin.sites;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** Helpers of the sites' stand-in (SiteStandin): posted forms, cookies and the sites' MD5 signatures. */
final class Forms {
    private Forms() {
    }

    /** The fields of a posted form body, read as a query. */
    static HttpUrl form(RecordedRequest request) {
        return HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
    }

    /** A cookie of the request, or null. */
    static String cookie(RecordedRequest request, String name) {
        String header = request.getHeader("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    /** Lower-case hex MD5 of the text, without leading zeros as the sites write it. */
    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return String.format("%032x", new BigInteger(1, digest.digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
