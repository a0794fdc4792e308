/*
 * Keeps one lazily made shared instance and sends each request over its own HttpURLConnection. The
 * JSON body is written as UTF-8, the status is checked, and the whole reply is read into memory
 * and decoded as UTF-8. The connection is disconnected in the finally block whether the call
 * returns or throws.
 */
package com.quarovel.king.utils.https;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONStringer;

/**
 * Posts a JSON body to the app's backend and returns the response text. Any failure, including a
 * status other than 2xx, throws; callers turn that into an empty response.
 */
public class RestClient {

    private static RestClient instance;

    /**
     * Synchronized so that two threads asking at once still get the same instance.
     */
    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public String sendPostReq(String url, JSONStringer body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int status = connection.getResponseCode();
            // Any code outside 200 to 299, e.g. 404 or 500, throws before the body is read, so
            // callers get no error text.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at the end of the stream; up to 4096 bytes are appended per
            // pass.
            for (int n; (n = in.read(buffer)) != -1; ) {
                response.write(buffer, 0, n);
            }
            in.close();
            return response.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
