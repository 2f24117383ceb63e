/*
 * Reacts to the material list for FilterFragment. The add button opens the material center with
 * request code 10, which FilterFragment.onActivityResult handles. Picking a material loads its
 * filters from assets into filterList and creates its strength array once. It then fades the
 * material list out and blocks further picks for 500 ms, until ResetSelectingRunnable hides the
 * list.
 */
package com.elrovio.pomelo.widget;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrovio.material.Material;
import com.elrovio.material.MaterialCenterActivity;
import com.elrovio.material.MaterialPrefs;
import com.elrovio.pomelo.R;
import com.elrovio.stat.FlurryLogger;
import com.elrovio.utils.AssetUtils;
import com.flurry.android.FlurryAgent;
import com.renvozo.util.XmlMaterialParser;

import java.util.List;

class MaterialSelectionListener implements MaterialSelectCallback {
    final FilterFragment fragment;
    /**
     * Holds the filters parsed for the last picked material.
     */
    List materials;

    MaterialSelectionListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddClicked() {
        Intent i = new Intent(fragment.getActivity(), MaterialCenterActivity.class);
        i.putExtra("GET_MATERIAL", true);
        fragment.startActivityForResult(i, 10);
        FlurryAgent
                .logEvent(fragment.getActivity().getString(R.string.flurry_event_material_open));
        MaterialPrefs.setNeedShowRedIcon(fragment.getActivity(), false);
    }

    @Override
    public void onMaterialSelected(int position, Material m) {
        if (fragment.animating) {
            return;
        }

        FlurryLogger.logFilterType(fragment.getActivity(), m.getName());

        // The same material keeps the last filter index; a different one gets 0 if the last index
        // was 0, and -1 otherwise. Example: with lastFilterIndex 3 on material 1, picking material
        // 2 gives -1, so filterList's currentIndex becomes 0.
        int filterIndex = -1;
        if (fragment.lastMaterialIndex != position) {
            filterIndex = fragment.lastFilterIndex != 0 ? -1 : fragment.lastFilterIndex;
        } else {
            filterIndex = fragment.lastFilterIndex;
        }

        try {
            materials = XmlMaterialParser.parseFilters(
                    AssetUtils.openAsset(fragment.getActivity(),
                            "real_filter/effects/" + m.getName() + "/filter.xml"));
            if (materials != null
                    && materials.isEmpty() == false) {

                // Strengths are kept per list position and start at 100 for every filter; an
                // existing array is left alone so earlier settings survive a repeat pick.
                if (fragment.progressMap.containsKey(position) == false) {
                    int[] ps = new int[materials.size()];
                    for (int i = 0; i < ps.length; i++) {
                        ps[i] = 100;
                    }
                    fragment.progressMap.put(position, ps);
                }

                // filterList ignores this call when the material name is unchanged.
                fragment.filterList.setFilters(filterIndex, materials, m.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The animations and the 500 ms lock run even when loading the filters failed.
        fragment.materialList.startAnimation(
                AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_out));
        fragment.materialBadge.startAnimation(
                AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_to_top));
        fragment.materialBadge.setVisibility(View.VISIBLE);
        fragment.animating = true;
        Handler handler = fragment.handler;
        ResetSelectingRunnable runnable = new ResetSelectingRunnable(this);
        handler.postDelayed(runnable, 500);
    }

}
