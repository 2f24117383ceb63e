/*
 * Receives material picks by position, and taps on the add entry.
 */
package com.elrovio.pomelo.widget;

import com.elrovio.material.Material;

/**
 * 素材滤镜切换监听
 */
public interface MaterialSelectCallback {
    void onMaterialSelected(int position, Material material);
    void onAddClicked();
}
