/*
 * Handles taps on the material strip while it is unlocked. A tap on a material selects it, reports
 * it through materialChangeListener and refreshes the rows. A tap past the last material requests
 * an add instead.
 */
package com.elrovio.pomelo.widget;

import android.view.View;

import com.elrovio.material.Material;
import com.elrovio.widget.HorizontalAdapterView;
import com.elrovio.widget.HorizontalItemClickListener;

class MaterialItemClickListener implements HorizontalItemClickListener {
    final EditMaterialListView listView;

    MaterialItemClickListener(EditMaterialListView v) {
        listView = v;
    }

    @Override
    public void onItemClick(HorizontalAdapterView parent, View view, int position, long id) {
        if (!listView.locked) {
            // Positions at or beyond materials.size() go to onAddClicked, so with 5 materials a
            // tap at position 5 requests an add.
            if (position < listView.materials.size()) {
                listView.selectedPosition = position;
                listView.materialChangeListener.onMaterialSelected(position, (Material) listView.materials.get(position));
                listView.adapter.notifyDataSetChanged();
            } else {
                listView.materialChangeListener.onAddClicked();
            }
        }
    }
}
