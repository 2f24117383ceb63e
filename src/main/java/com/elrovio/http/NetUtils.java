/*
 * Static helpers: getNetworkType turns the active connection into a numeric code, getParentPath
 * cuts a path after its last slash, and createFile makes a file, creating its parent directories
 * first when they are missing.
 */
package com.elrovio.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class NetUtils {

    /**
     * Overwritten on each getNetworkType call, so these fields hold only the latest lookup.
     */
    private static ConnectivityManager connectivityManager;
    private static NetworkInfo networkInfo;

    /**
     * 检查当前网络可用性，返回网络连接类型
     *
     * @return -1：网络不可用, 1：网络可用, -5：移动wap网络, -3：无活动网络, -4：异常
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                netType = -3; // 无活动网络
            } else if (!networkInfo.isConnected()) {
                netType = -1; // 网络不可用
            } else if (!TextUtils.isEmpty(networkInfo.getExtraInfo())
                    && networkInfo.getExtraInfo().toLowerCase().indexOf("wap") > 0) {
                netType = -5;

            } else {
                netType = 1; // 网络可用
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            // Any exception during the lookup, such as a null context, gives -4.
            netType = -4; // 异常
        }
        return netType;
    }

    /**
     * 返回文件所在目录的路径
     */
    public static String getParentPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Keeps the trailing slash: "/a/b/c.jpg" gives "/a/b/". A path with no slash gives an
            // empty string, because lastIndexOf returns -1.
            return path.substring(0, path.lastIndexOf("/") + 1);
        }
        return null;
    }

    /**
     * 创建目录或文件
     */
    public static boolean createFile(String destPath) {
        if (!TextUtils.isEmpty(destPath)) {
            File file = new File(destPath);
            if (file.exists()) {
                // Anything already at the path, file or directory, counts as success.
                return true;
            }
            if (file.isDirectory()) {
                return file.mkdirs();
            }
            // The parent is created when missing, then the file; a failed mkdirs or an IOException
            // returns false.
            String parentPath = getParentPath(destPath);
            if (new File(parentPath).exists()) {
                try {
                    return file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (new File(parentPath).mkdirs()) {
                    try {
                        return file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return false;
    }
}
