package com.elrovio.album;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Tap listener for the gallery view that toggles the bars.
 */
class BarToggleListener implements View.OnClickListener {                //当右下角是显示的时候，点击后隐藏。反之亦然

    final PhotoViewerFragment fragment;

    /**
     * Constructs a tap listener for a gallery view.
     * 
     * @param fragment the owning fragment
     */
    BarToggleListener(PhotoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // While the switch popup is open a tap does nothing, so the bars keep their state.
        if (null != fragment.switchPopup) {
            if (fragment.switchPopup.isShowing()) {
                return;     // 多图浏览的图片切换界面被激活，不做任何反应
            }
        }
        // The barsHidden flag is flipped after the animations start, so the next tap does the
        // opposite.
        if (fragment.barsHidden) {
            fragment.bottomPanel.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), 2130968619));                
            fragment.topPanel.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), 2130968587));
            fragment.infoView.setVisibility(View.VISIBLE);
            fragment.actionView.setVisibility(View.VISIBLE);
            fragment.barsHidden = false;
        } else {
            fragment.bottomPanel.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), 2130968618));
            fragment.topPanel.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), 2130968586));
            fragment.infoView.setVisibility(View.GONE);
            fragment.actionView.setVisibility(View.GONE);
            fragment.barsHidden = true;
        }
    }
}
