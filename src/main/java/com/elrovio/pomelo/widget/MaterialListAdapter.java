/*
 * Supplies the material strip's rows from the owning list view's materials and reuses recycled row
 * views. Each row shows an asset thumbnail found by material id, a category icon chosen by id, and
 * a marker bar colored by sortOrder. The marker fills the row's height only on the row at
 * imgCurrentMatPosition.
 */
package com.elrovio.pomelo.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrovio.material.Material;
import com.elrovio.pomelo.R;
import com.elrovio.utils.BitmapUtils;
import com.elrovio.utils.ScreenUtils;

class MaterialListAdapter extends BaseAdapter {
    final EditMaterialListView listView;

    MaterialListAdapter(EditMaterialListView v) {
        listView = v;
    }

    @Override
    public int getCount() {
        return listView.materials.size();
    }

    @Override
    public Object getItem(int i) {
        return listView.materials.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        if (ret == null) {
            ret = View.inflate(listView.getContext(), R.layout.mat_detail_item, null);
        }
        Material mat = (Material) listView.materials.get(position);
        // For example, material id 3 loads real_filter/effects/Materials/icon/3.
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(listView.getContext(),
                "real_filter/effects/Materials/icon/" + mat.getId());
        ((ImageView) ret.findViewById(R.id.mat_thumb)).setImageBitmap(bitmap);
        ImageView catIcon = (ImageView) ret.findViewById(R.id.mat_sort_icon);
        // Ids 0 to 7 each have an icon; other ids show none.
        switch (mat.getId()) {
        case 0:
            catIcon.setImageResource(R.drawable.mat_love);
            break;
        case 1:
            catIcon.setImageResource(R.drawable.mat_party);
            break;
        case 2:
            catIcon.setImageResource(R.drawable.mat_food);
            break;
        case 3:
            catIcon.setImageResource(R.drawable.mat_travel);
            break;
        case 4:
            catIcon.setImageResource(R.drawable.mat_coffee);
            break;
        case 5:
            catIcon.setImageResource(R.drawable.mat_movie);
            break;
        case 6:
            catIcon.setImageResource(R.drawable.mat_hola);
            break;
        case 7:
            catIcon.setImageResource(R.drawable.mat_happy);
            break;
        default:
            // The drawable is cleared so that a recycled row does not keep the previous material's
            // icon.
            catIcon.setImageDrawable(null);
            break;
        }
        View indicatorMarker = ret.findViewById(R.id.mat_current);
        // sortOrder is used directly as the marker's color int.
        indicatorMarker.setBackgroundColor(mat.getSortOrder());
        ViewGroup.LayoutParams params = indicatorMarker.getLayoutParams();
        // -1 is MATCH_PARENT, so the current row's marker fills the row's height. Other rows get a
        // strip 6 times the screen density tall, which is 18 px at density 3.
        params.height = listView.imgCurrentMatPosition == position ? -1 : (int) (6 * ScreenUtils.getScreenDensity(listView
                .getContext()));
        indicatorMarker.setLayoutParams(params);
        return ret;
    }
}
