/*
 * Horizontal list of materials with a footer row after them. The selection is kept in
 * selectedPosition, and both taps and setSelection go through MaterialItemClickListener.
 * FilterFragment fills the list through setMaterials and addMaterial and reads the live list from
 * getMaterials. It also compares imgCurrentMatPosition with its last material index to tell
 * whether a newly chosen filter belongs to the same material.
 */
package com.elrovio.pomelo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.BaseAdapter;

import com.elrovio.material.Material;
import com.elrovio.pomelo.R;
import com.elrovio.widget.HorizontalItemClickListener;
import com.elrovio.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class EditMaterialListView extends HorizontalListView {
    List materials = new ArrayList();
    int selectedPosition = -1;
    boolean locked = false;

    // Material position applied to the image, -1 when the chosen filter has no strength
    int imgCurrentMatPosition = -1;

    BaseAdapter adapter = new MaterialListAdapter(this);
    private HorizontalItemClickListener itemClickListener
            = new MaterialItemClickListener(this);
    MaterialSelectCallback materialChangeListener;

    public EditMaterialListView(Context context) {
        super(context);
        init();
    }

    public EditMaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditMaterialListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        addFooterView(inflate(getContext(),
                R.layout.list_item_footer_material_edit, null));
        setAdapter(adapter);
        setOnItemClickListener(itemClickListener);
    }

    /**
     * Null is ignored. With setCurrent, the material is looked up by id, appended only if absent,
     * then selected, which also runs the click handling. Without setCurrent it is appended with no
     * duplicate check and nothing is selected.
     */
    public void addMaterial(boolean setCurrent, Material material) {
        if (material == null) {
            return;
        }

        if (setCurrent) {
            int index = -1;

            for (int i = 0; i < materials.size(); i++) {
                if (((Material) materials.get(i)).getId() == material.getId()) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {
                materials.add(material);
                adapter.notifyDataSetChanged();
                // The appended item is the last one; with three existing materials its index is 3.
                index = materials.size() - 1;
            }

            setSelection(index);
        } else {
            materials.add(material);
            adapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public int getImgCurrentMatPosition() {
        return imgCurrentMatPosition;
    }

    /**
     * Needs selectedPosition to be a valid index; it is -1 before any selection.
     */
    public String getMaterialName() {
        return ((Material) materials.get(selectedPosition)).getName();
    }

    /**
     * Returns the live list, so callers see later additions.
     */
    public List getMaterials() {
        return materials;
    }

    @Override
    @ViewDebug.CapturedViewProperty
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public int getSize() {
        return materials.size();
    }

    public void setImgCurrentMatPosition(int position) {
        imgCurrentMatPosition = position;
    }

    public void setLockState(boolean locked) {
        this.locked = locked;
    }

    /**
     * Appends to the current list rather than replacing it; null or empty input is ignored.
     */
    public void setMaterials(List materials) {
        if (materials != null
                && materials.isEmpty() == false) {
            this.materials.addAll(materials);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnChangeMaterial(MaterialSelectCallback listener) {
        materialChangeListener = listener;
    }

    /**
     * Only stores the value; it neither redraws nor runs the click handling.
     */
    public void setSelectedItemPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Shows the row and then runs the same handling as a tap, passing the position as both the
     * position and the id. The footer comes after the materials, so no shift is needed.
     */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        itemClickListener.onItemClick(this,
                getChildAt(position), position, position);
    }
}
