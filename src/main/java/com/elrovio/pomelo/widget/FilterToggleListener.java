/*
 * When clicked, swaps the filter fragment from its strength seek bar to the material list and
 * animates the list and badge in. Clicks are ignored while an animation runs or while a strength
 * drag has locked the filters.
 */
package com.elrovio.pomelo.widget;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrovio.pomelo.R;

class FilterToggleListener implements View.OnClickListener {

    final FilterFragment        fragment;

    FilterToggleListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.animating && !fragment.filterLocked) {
            fragment.seekBar.setVisibility(View.GONE);
            fragment.materialList.setVisibility(View.VISIBLE);
            // The list is refreshed before its enter animation starts, so it animates in with its
            // current content.
            fragment.materialList.refresh();
            fragment.materialList.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.mat_list_in));
            fragment.materialBadge.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.mat_add_in));
            // HideBadgeRunnable is posted to run 500 ms after both animations have started.
            fragment.handler.postDelayed(new HideBadgeRunnable(this), 500L);
        }
    }
}
