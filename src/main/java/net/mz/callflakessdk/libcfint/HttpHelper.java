package net.mz.callflakessdk.libcfint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * HTTP helpers for the banner download.
 */
public class HttpHelper {
    /**
     * GETs the URL; the answer's body is the error stream for codes of 400 and above. Returns null
     * when nothing answers.
     */
    public static HttpResponse executeGet(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode sends the request, and an IOException here returns null.
            int code = connection.getResponseCode();
            // For 400 and above getInputStream throws, so the error stream is used instead, and
            // that stream may be null.
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, connection.getResponseMessage());
            // Without a stream the response has no entity.
            if (stream != null) {
                // getContentLengthLong is -1 when the length is unknown, and the entity treats -1
                // as unknown length.
                response.setEntity(new InputStreamEntity(stream, connection.getContentLengthLong()));
            }
            return response;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the whole stream as UTF-8 text.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The bytes are decoded once at the end, so a multibyte character split across two reads
        // stays whole.
        return out.toString("UTF-8");
    }
}
