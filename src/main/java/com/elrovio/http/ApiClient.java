/*
 * Runs HTTP requests over HttpURLConnection with 15-second timeouts. open prepares each
 * connection, and send makes a GET, or a form-encoded POST when params are given, returning the
 * status and the UTF-8 body. The public methods turn that into a body, a file path or null.
 * requestAsync hands the work to the shared executor.
 */
package com.elrovio.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import com.elrovio.http.api.RequestApi;
import com.elrovio.http.api.RequestCallback;
import com.elrovio.utils.FileUtils;

/**
 * The HTTP stack behind {@link RequestManager}: GET without params, a form POST with them,
 * downloads to a file, and asynchronous requests on {@link RequestApi#executor}.
 */
public class ApiClient implements RequestApi {

    /**
     * Used for both the connect and the read timeout; a stalled server raises a timeout
     * IOException, which the request methods turn into null or status -1.
     */
    private static final int TIMEOUT_MS = 15000;

    /** The context may be null: RequestManager.getInstance() builds the client with none. */
    public static RequestApi create(Context context) {
        return new ApiClient();
    }

    private HttpURLConnection open(String url, HashMap headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // Only HTTPS connections get the custom socket factory. Security setup errors are rethrown
        // as IOException, so callers handle one failure type.
        if (connection instanceof HttpsURLConnection) {
            try {
                SystemTrustSocketFactory factory = new SystemTrustSocketFactory(this,
                        KeyStore.getInstance(KeyStore.getDefaultType()));
                ((HttpsURLConnection) connection).setSSLSocketFactory(factory.sslContext.getSocketFactory());
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // null.
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        return connection;
    }

    static String formBody(HashMap params) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        // Pairs come in HashMap iteration order, not insertion order. Example: {q: "a b"} gives
        // q=a+b, and an empty map gives an empty string.
        for (Object entry : params.entrySet()) {
            Map.Entry param = (Map.Entry) entry;
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return body.toString();
    }

    /** Sends the request; returns {status, body}. */
    private Object[] send(String url, HashMap params, HashMap headers) throws IOException {
        HttpURLConnection connection = open(url, headers);
        try {
            // A null params map means GET, the connection default; any non-null map, even an empty
            // one, makes this a POST.
            if (params != null) {
                byte[] body = formBody(params).getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // Statuses from 400 up are read from the error stream, which can be null, so the body
            // may come back empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    FileUtils.copy(stream, out);
                }
            }
            return new Object[] {status, out.toString("UTF-8")};
        } finally {
            // Runs on success and on every exception, so no connection is left open.
            connection.disconnect();
        }
    }

    /** Downloads into downloadTo, from rangeBegin on when given; the path, or null on failure. */
    @Override
    public String request(String url, String downloadTo, Long rangeBegin, Long rangeEnd) {
        try {
            HttpURLConnection connection = open(url, null);
            try {
                if (rangeBegin != null) {
                    // Example: rangeBegin 100 with no rangeEnd sends bytes=100-, and with rangeEnd
                    // 199 it sends bytes=100-199. A rangeEnd without a rangeBegin is ignored.
                    connection.setRequestProperty("Range", "bytes=" + rangeBegin + "-" + (rangeEnd == null ? "" : rangeEnd));
                }
                int status = connection.getResponseCode();
                // Any other status returns null before the file is touched.
                if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                    return null;
                }
                NetUtils.createFile(downloadTo);
                // A 206 continues the existing file. A 200 carries the whole body, so the file is
                // rewritten from the start even when a range was asked for.
                boolean append = status == HttpURLConnection.HTTP_PARTIAL;
                try (InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(new File(downloadTo), append)) {
                    FileUtils.copy(in, out);
                }
                return downloadTo;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The body of a successful response, or null. */
    @Override
    public String request(String url, HashMap params, HashMap headers) {
        try {
            Object[] result = send(url, params, headers);
            // Only 200 counts as success; 201, 204 and error bodies all return null.
            return (Integer) result[0] == HttpURLConnection.HTTP_OK ? (String) result[1] : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void requestAsync(String url, HashMap params, HashMap headers, RequestCallback callback) {
        // Returns at once; the request runs on the executor declared by RequestApi.
        executor.execute(new CallbackRunnable(this, url, params, headers, callback));
    }

    /**
     * Reports every answer as onError(status, body), 200 included, as the callbacks read it; a
     * network failure is status -1 with {@link ErrorCodes#NET}.
     */
    void executeRequest(String url, HashMap params, HashMap headers, RequestCallback callback) {
        try {
            Object[] result = send(url, params, headers);
            callback.onError((Integer) result[0], (String) result[1]);
        } catch (IOException e) {
            // -1 is never an HTTP status, so a callback can tell a network failure from a server
            // answer.
            callback.onError(-1, ErrorCodes.NET);
        }
    }
}
