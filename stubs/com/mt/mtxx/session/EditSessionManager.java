// Stand-in for the maker's image engine (com.mt.*, a native library that can't be had): a working
// replacement in plain Java. This class holds the one edit session: the photo being edited and
// the EffectManager over it.
package com.mt.mtxx.session;

import android.content.Context;

import com.elrovio.edit.effect.EffectManager;
import com.elrovio.edit.effect.EffectType;
import com.mt.mtxx.image.JNI;

public class EditSessionManager {

    /** The photo being edited; null when there is no session. */
    public static String imagePath;

    /** The engine's session id. */
    public static String defaultSession = "0";

    /** The shared session, or null. */
    public static EffectManager current;

    /**
     * The session over imagePath, made (and the photo decoded) when there is none yet, switched
     * to the given effect. Throws when the photo can't be read.
     */
    public static synchronized EffectManager createSession(Context context, EffectType type) {
        if (current == null) {
            EffectManager manager = new EffectManager(context);
            JNI jni = new JNI();
            jni.setAssets(context.getAssets());
            manager.setJni(jni);
            if (manager.getPreviewBitmap() == null) {
                throw new IllegalStateException("the photo can't be read: " + imagePath);
            }
            current = manager;
        }
        return switchEffect(context, type);
    }

    /** The session switched to the given effect; a null type leaves the effect as it is. */
    public static synchronized EffectManager switchEffect(Context context, EffectType type) {
        if (current != null && type != null) {
            current.switchEffect(context, type);
        }
        return current;
    }

    /** Ends the session and frees its bitmaps. */
    public static synchronized void clear() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** Ends the session and forgets the photo. */
    public static synchronized void endSession() {
        clear();
        imagePath = null;
    }
}
