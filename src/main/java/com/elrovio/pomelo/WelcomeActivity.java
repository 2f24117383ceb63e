/*
 * Welcome screen that either shows a guide pager, when the launch intent has SHOW_GUIDE set, or
 * moves on by itself. In that case it posts WelcomeFinishTask half a second after the window is
 * attached. Pressing back while the guide is visible hides the guide and schedules the same task.
 */
package com.elrovio.pomelo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

public class WelcomeActivity extends Activity {
    private Handler handler = new Handler();
    /**
     * Set true once back has been handled by the default behaviour; package-visible so other
     * classes here can read it.
     */
    boolean exited = false;
    
    /**
     * Read from the intent in onCreate, which runs before the window is attached.
     */
    private boolean showGuide = false;
    
    final void postShowGuide() {
        // The task runs after a 500 ms delay on this activity's handler.
        handler.postDelayed(new WelcomeFinishTask(this), 500);
    }
    
    private void setupGuidePager() {
        findViewById(R.id.wg_container).setVisibility(View.VISIBLE);
        
        ViewPager pager = (ViewPager) findViewById(R.id.wg_pager);
        pager.setAdapter(new WelcomePagerAdapter(this));
        pager.setOnPageChangeListener(new WelcomePageListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When the guide is showing, nothing is scheduled here; leaving the guide is done with
        // back.
        if (!showGuide) {
            postShowGuide();
        }
    }

    @Override
    public void onBackPressed() {
        // A hidden guide means back should leave normally.
        if (findViewById(R.id.wg_container).getVisibility() == View.GONE) {
            super.onBackPressed();
            exited = true;
        } else {
            // Hiding the guide and posting the task makes back skip the rest of the guide.
            findViewById(R.id.wg_container).setVisibility(View.GONE);
            postShowGuide();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        
        Intent intent = getIntent();
        showGuide = intent.getBooleanExtra("SHOW_GUIDE", false);
        
        if (showGuide) {
            setupGuidePager();
        }
    }
}
