// Stand-in for the app's GL camera renderer (com.renvozo.render, a renderer that isn't rebuilt here): a plain
// stand-in. It starts the camera preview and reports it; it draws nothing.
package com.renvozo.render;

import android.content.Context;

public class RenderEffectFactory {

    /** The live effect for a filter id (0: none); the stand-in only remembers the id. */
    public static Object create(int filterId, Context context) {
        return Integer.valueOf(filterId);
    }
}
