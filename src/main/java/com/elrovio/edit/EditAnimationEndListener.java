/*
 * Animation listener held by EditCheckedChangeListener; only the end callback does work. It resets
 * the bottom menu's margin through the owner's activity and sets the menu's alpha to 0.6, leaving
 * it partly transparent.
 */
package com.elrovio.edit;

import android.view.animation.Animation;

class EditAnimationEndListener implements Animation.AnimationListener {
    final EditCheckedChangeListener owner;

    EditAnimationEndListener(EditCheckedChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.activity.resetBottomMargin(this.owner.activity.bottomMenu);
        this.owner.activity.bottomMenu.setAlpha(0.6f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
