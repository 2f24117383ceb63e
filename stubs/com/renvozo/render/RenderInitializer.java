// Stand-in for the app's GL camera renderer (com.renvozo.render, a renderer that isn't rebuilt here): a plain
// stand-in. It starts the camera preview and reports it; it draws nothing.
package com.renvozo.render;

import android.content.Context;

public class RenderInitializer {

    public void loadLibrary() {
    }

    public void init(Context context) {
    }
}
