package com.elrovio.album;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.elrovio.pomelo.R;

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
        if (null != fragment.shareDialog) {
            if (fragment.shareDialog.isShowing()) {
                return;     // 多图浏览的图片切换界面被激活，不做任何反应
            }
        }
        // The canSwipe flag (bars shown) is flipped after the animations start, so the next tap
        // does the opposite.
        if (!fragment.canSwipe) {
            fragment.bottomBar.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.topbar_up_out));                
            fragment.topBar.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bottombar_alpha_out));
            fragment.leftButton.setVisibility(View.VISIBLE);
            fragment.rightButton.setVisibility(View.VISIBLE);
            fragment.canSwipe = true;
        } else {
            fragment.bottomBar.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.topbar_up_in));
            fragment.topBar.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bottombar_alpha_in));
            fragment.leftButton.setVisibility(View.GONE);
            fragment.rightButton.setVisibility(View.GONE);
            fragment.canSwipe = false;
        }
    }
}
