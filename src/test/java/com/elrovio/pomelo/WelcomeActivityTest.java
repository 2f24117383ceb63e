/*
 * Checks the two modes of WelcomeActivity, which the SHOW_GUIDE extra chooses. Without the extra,
 * the guide container stays hidden and the activity finishes on its own timer; with it, a two-page
 * guide pager waits for the user. Time moves only when the main looper is idled, so each timed
 * finish is checked by how much looper time has passed: the splash finishes between 400 and 600
 * ms, and a closed guide finishes within 600 ms.
 */
package com.elrovio.pomelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static ActivityController<WelcomeActivity> start(boolean showGuide) {
        Intent intent = new Intent().putExtra("SHOW_GUIDE", showGuide);
        ActivityController<WelcomeActivity> controller =
                Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        return controller;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashFinishesItselfAfterHalfASecond() {
        WelcomeActivity activity = start(false).get();
        assertEquals(View.GONE, activity.findViewById(R.id.wg_container).getVisibility());
        // At 400 ms the splash is still open; 200 ms later, 600 ms in all, it has finished.
        idleFor(400);
        assertFalse(activity.isFinishing());
        idleFor(200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideShowsAndBackHidesItThenFinishes() {
        WelcomeActivity activity = start(true).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wg_container).getVisibility());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.wg_pager);
        // The second of the two pages is the blank one that closes the guide when it is swiped
        // onto.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.welcome_down_panel).isShown());
        // A full second passes without a finish, unlike the splash.
        idleFor(1000);
        assertFalse("the guide waits for the user", activity.isFinishing());

        // Back hides the guide container first; the finish comes only once more looper time
        // passes.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.wg_container).getVisibility());
        assertFalse(activity.isFinishing());
        idleFor(600);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipingOntoTheBlankPageClosesTheGuide() {
        WelcomeActivity activity = start(true).get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.wg_pager);
        pager.beginFakeDrag();
        // Dragging left by one pager width moves from the first page onto the second.
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        // Landing on that page hides the bottom panel, and the activity finishes after 600 ms of
        // looper time.
        assertEquals(View.GONE, activity.findViewById(R.id.welcome_down_panel).getVisibility());
        idleFor(600);
        assertTrue(activity.isFinishing());
    }
}
