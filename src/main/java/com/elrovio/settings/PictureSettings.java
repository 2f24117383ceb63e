/*
 * Static accessors for picture preferences kept in one lazily created PreferenceStore: the output
 * quality level, its pixel limit and the save folder. The quality getter and setter accept a null
 * context: the getter returns level 2 and the setter skips the write.
 */
package com.elrovio.settings;

import android.content.Context;

import com.elrovio.pomelo.util.FilePaths;
import com.elrovio.utils.FileUtils;
import com.elrovio.utils.PreferenceStore;

public class PictureSettings {
    private static PreferenceStore prefs = null;

    /**
     * Synchronized so that concurrent first calls build a single store, which is shared
     * afterwards.
     */
    private static synchronized PreferenceStore getPrefs(Context context) {
        if (prefs == null) {
            prefs = new PreferenceStore(context, PictureSettings.class.getName());
        }
        return prefs;
    }
    
    public static int getPictureQuality(Context context) {
        if (context != null) {
            return getPrefs(context).getInt("PICTURE_QUALITY", 2);
        } else {
            return 2;
        }
    }
    
    /**
     * For example, level 3 gives 2560 and the default level 2 gives 1920; level 1 and any unlisted
     * level give 1280. The context is unused.
     */
    public static int qualityToMaxPixels(Context context, int quality) {
        int maxPixels = 0;
        switch (quality) {
        case 0:
            maxPixels = 800;
            break;
        case 2:
            maxPixels = 1920;
            break;
        case 3:
            maxPixels = 2560;
            break;
        case 4:
            maxPixels = 3264;
            break;
        default:
            maxPixels = 1280;
            break;
        }
        return maxPixels;
    }
    
    public static void setPictureQuality(Context context, int qulity) {
        if (context != null) {
            getPrefs(context).putInt("PICTURE_QUALITY", qulity);
        }
    }
    
    public static int getMaxPixels(Context context) {
        int quality = getPictureQuality(context);
        return qualityToMaxPixels(context, quality);
    }
    
    public static String getSavePath(Context context) {
        String savePath = getPrefs(context).getString("IMAGE_SAVE_PATH", FilePaths.getAppDir());
        
        // A stored folder other than the default app directory is created as a directory on every
        // read.
        if (!savePath.equals(FilePaths.getAppDir())) {         // 判断是否是默认路径，如果不是，创建目录
            FileUtils.createDirectory(savePath);
        }
        
        return savePath;
    }
    
    public static void setSavePath(Context context, String path) {
        if (context != null) {
            getPrefs(context).putString("IMAGE_SAVE_PATH", path);
        }
    }
}
