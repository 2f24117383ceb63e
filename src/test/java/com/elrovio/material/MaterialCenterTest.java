/*
 * Drives MaterialCenterActivity's list: names reads activity.materials, row builds a fresh row
 * view through the list's adapter, and shown checks whether a child of that row is visible. Before
 * each test the private static prefs field of MaterialPrefs is reset by reflection. The first test
 * covers the listed names, labels, badges, opening a detail for result, adding a downloaded
 * material, row reuse and Back. The second covers picker mode, where Back and a chosen material
 * finish the activity with result extras.
 */
package com.elrovio.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.elrovio.pomelo.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The material center's list, opening a material, and the picker mode's results. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCenterTest {

    private static List<String> names(MaterialCenterActivity activity) {
        List<String> names = new ArrayList<>();
        // The list holds plain objects, and each is cast to Material.
        for (Object material : activity.materials) {
            names.add(((Material) material).getName());
        }
        return names;
    }

    private static View row(MaterialCenterActivity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.lv_material);
        // A null convertView makes the adapter build a new row. The name must be present in the
        // list, because otherwise indexOf yields -1.
        return list.getAdapter().getView(names(activity).indexOf(name), null, list);
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** MaterialPrefs keeps its store in a static, so drop the one an earlier test left. */
    @Before
    public void freshMaterialStore() throws Exception {
        // getDeclaredField throws NoSuchFieldException if MaterialPrefs has no field named prefs,
        // which fails every test here.
        java.lang.reflect.Field store = MaterialPrefs.class.getDeclaredField("prefs");
        store.setAccessible(true);
        store.set(null, null);
    }

    @Test
    public void listsTheMaterialsWithLabelsNewBadgesAndDownloadMarks() {
        // Marked downloaded before the activity is built, so the list reflects it from setup.
        MaterialPrefs.addDownloadedMaterial(RuntimeEnvironment.getApplication(), "Happy");
        ActivityController<MaterialCenterActivity> controller = Robolectric.buildActivity(MaterialCenterActivity.class).setup();
        MaterialCenterActivity activity = controller.get();

        // Love and Party ship downloaded and are not offered.
        assertEquals(Arrays.asList("Food", "Travel", "Coffee", "Movie", "Hola", "Happy"), names(activity));
        // Happy has a label background and a download mark built from downloaded_icon. Coffee, not
        // downloaded, has no mark, Travel shows the new badge and Coffee does not.
        View happy = row(activity, "Happy");
        assertNotNull(happy.getBackground());
        assertTrue(shown(happy, R.id.download_status_icon));
        assertEquals(R.drawable.downloaded_icon, shadowOf(((ImageView) happy.findViewById(R.id.download_status_icon)).getDrawable()).getCreatedFromResId());
        assertFalse(shown(row(activity, "Coffee"), R.id.download_status_icon));
        assertTrue(shown(row(activity, "Travel"), R.id.new_icon));
        assertFalse(shown(row(activity, "Coffee"), R.id.new_icon));

        // Opening a material starts its detail screen and marks it viewed.
        ListView list = (ListView) activity.findViewById(R.id.lv_material);
        int travel = names(activity).indexOf("Travel");
        // The clicked position and id are both Travel's index.
        list.performItemClick(row(activity, "Travel"), travel, travel);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MaterialDownloadActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail is started for result with request code 10. GET_MATERIAL is read with a
        // default of true, so reading false proves the extra was put as false.
        assertEquals(10, detail.requestCode);
        assertEquals("Travel", ((Material) detail.intent.getSerializableExtra("MATERIAL")).getName());
        assertFalse(detail.intent.getBooleanExtra("GET_MATERIAL", true));
        // After a pause and resume, Travel's row no longer shows the new badge.
        controller.pause().resume();
        assertFalse(shown(row(activity, "Travel"), R.id.new_icon));

        // A downloaded material that is not in the list joins it at the end.
        Material love = new Material();
        love.setName("Love");
        // The result is delivered to the activity's onActivityResult, and a material not yet in
        // the list is appended last.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("MATERIAL", love));
        assertEquals("Love", names(activity).get(activity.materials.size() - 1));

        // A row reused for a material without filters drops the label it had.
        activity.materials.add(new Material());
        // Happy's row, which had a background, is passed as convertView for a nameless material,
        // and the reused row must come back without one.
        assertNull(list.getAdapter().getView(activity.materials.size() - 1, row(activity, "Happy"), list).getBackground());

        // Back returns.
        activity.onBackPressed();
        // Outside picker mode, Back only finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inPickerModeBackAndAChosenMaterialAreReturned() {
        Intent picker = new Intent(RuntimeEnvironment.getApplication(), MaterialCenterActivity.class).putExtra("GET_MATERIAL", true);
        MaterialCenterActivity activity = Robolectric.buildActivity(MaterialCenterActivity.class, picker).setup().get();
        activity.onBackPressed();
        // Back in picker mode finishes with RESULT_OK, and HAS_DOWNLOAD_MATERIALS, read with a
        // default of true, must be false.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("HAS_DOWNLOAD_MATERIALS", true));

        activity = Robolectric.buildActivity(MaterialCenterActivity.class, picker).setup().get();
        ((ListView) activity.findViewById(R.id.lv_material)).performItemClick(null, 0, 0);
        // Item 0 is Food, and its detail intent carries the Material that the faked result sends
        // back.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        Intent chosen = new Intent().putExtra("CLICK_BACK", false).putExtra("MATERIAL", detail.getSerializableExtra("MATERIAL"));
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, chosen);
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("HAS_DOWNLOAD_MATERIALS", false));
        // The chosen material comes back as its name String, not as the serialized Material.
        assertEquals("Food", shadowOf(activity).getResultIntent().getStringExtra("MATERIAL"));
    }
}
