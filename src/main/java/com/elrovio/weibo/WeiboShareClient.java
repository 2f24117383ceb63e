/*
 * Posts a Weibo status with a JPEG by building a multipart/form-data body by hand over
 * HttpURLConnection, and looks up screen names through WeiboUserClient. The endpoint comes from
 * WeiboTokenStore.apiUrl, which is set only when WeiboTokenStore loads or saves a token, so one of
 * those must run first. share blocks on the network and reports through the callback on the
 * calling thread.
 */
package com.elrovio.weibo;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.b.c_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** Posts to Weibo as the token's user. */
public class WeiboShareClient {

    /**
     * This must not occur in any field value or in the image bytes, because it delimits the parts.
     */
    private static final String BOUNDARY = "----pomelo-weibo-upload";
    private final a_2 token;

    public WeiboShareClient(a_2 token) {
        this.token = token;
    }

    public String getUserName(String uid, String accessToken) {
        return new WeiboUserClient(token).fetchUserName(uid, accessToken);
    }

    /**
     * Uploads a status with its picture (a multipart POST to statuses/upload); the API's answer
     * goes to the callback, on this thread.
     */
    public void share(String text, String imagePath, String latitude, String longitude, WeiboCallback callback) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(WeiboTokenStore.apiUrl + "2/statuses/upload.json").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (OutputStream out = connection.getOutputStream()) {
                // The parts go in the order access_token, status, pic; each one opens with
                // --BOUNDARY, its headers and a blank line.
                field(out, "access_token", token.b());
                field(out, "status", text);
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"pic.jpg\"\r\n"
                        + "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                // The whole image is read into memory before it is written.
                out.write(Files.readAllBytes(new File(imagePath).toPath()));
                // The trailing "--" on the last delimiter ends the multipart body.
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            // Error statuses carry their body on the error stream; read turns a null stream into
            // an empty string.
            String body = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            connection.disconnect();
            if (status == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(body);
            } else {
                // Any status other than 200, other 2xx codes included, is reported as an error
                // carrying the raw body.
                callback.onError(new c_2(body));
            }
        } catch (IOException e) {
            // String.valueOf turns a null message into the text "null".
            callback.onError(new c_2(String.valueOf(e.getMessage())));
        }
    }

    private static void field(OutputStream out, String name, String value) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString("UTF-8");
        }
    }
}
