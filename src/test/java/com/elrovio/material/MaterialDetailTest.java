/*
 * Opens MaterialDownloadActivity on a Material parsed from the bundled materials.xml asset, either
 * normally or in picker mode with GET_MATERIAL, and checks what its flag button does for each
 * material. Covered are the title, description, and the filter strip and pager moving together;
 * unlocking through a Facebook post, or through WeChat only on a zero errCode broadcast;
 * Instagram's dialog; the offline dialog; download progress; and opening the album then the
 * editor, or returning the material in picker mode. Request.POSTED and WXAPIFactory.SENT are
 * static lists that the tests clear and then read, and unlock state is read from MaterialPrefs.
 */
package com.elrovio.material;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.elrovio.album.AlbumActivity;
import com.elrovio.edit.EditActivity;
import com.elrovio.pomelo.R;
import com.elrovio.pomelo.widget.CameraFilterListView;
import com.facebook.Request;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The material detail screen, opened from the center with one of the bundled materials. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Material material(String name) throws Exception {
        // Parses the whole asset on each call and throws AssertionError carrying the name when no
        // material matches.
        List<Material> all = com.renvozo.util.XmlMaterialParser.parseMaterials(
                RuntimeEnvironment.getApplication().getAssets().open("real_filter/effects/Materials/materials.xml"));
        for (Material material : all) {
            if (material.getName().equals(name)) {
                return material;
            }
        }
        throw new AssertionError(name);
    }

    private MaterialDownloadActivity detail(String name, boolean picker) throws Exception {
        Intent intent = new Intent(context, MaterialDownloadActivity.class).putExtra("MATERIAL", material(name))
                .putExtra("GET_MATERIAL", picker);
        return Robolectric.buildActivity(MaterialDownloadActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Needs a dialog on screen, and taps its btn_positive.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    }

    private static boolean unlocked(Context context, String name) {
        String[] names = MaterialPrefs.getUnlockedMaterials(context);
        // A null array from getUnlockedMaterials counts as nothing unlocked.
        return names != null && Arrays.asList(names).contains(name);
    }

    @Test
    public void theDetailShowsTitleDescriptionAndAStripAndPagerInStep() throws Exception {
        MaterialDownloadActivity activity = detail("Food", false);
        assertEquals("Food", text(activity, R.id.id_material_title));
        assertEquals("Food filters for your photos", text(activity, R.id.id_material_content));
        CameraFilterListView strip = (CameraFilterListView) activity.findViewById(R.id.filter_view);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_show);
        // The strip must hold more than two filters so that position 2 exists, and the pager has
        // one page per filter.
        assertTrue(strip.getFilters().size() > 2);
        assertEquals(strip.getFilters().size(), pager.getAdapter().getCount());
        // Selecting in the strip moves the pager, and paging marks the strip row as selected
        // through selected_overlay.
        strip.setSelection(2);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        View second = strip.getAdapter().getView(1, null, strip);
        assertEquals(View.VISIBLE, second.findViewById(R.id.selected_overlay).getVisibility());
        activity.onBackPressed();
        // CLICK_BACK is read with a default of false, so true proves Back put it.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("CLICK_BACK", false));
    }

    @Test
    public void facebookShareUnlocksThenTheMaterialDownloads() throws Exception {
        // Cleared so that the first entry read below is this test's post.
        Request.POSTED.clear();
        MaterialDownloadActivity activity = detail("Travel", false);
        activity.findViewById(R.id.ll_flag).performClick();
        assertEquals(context.getString(R.string.share_on_facebook), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        // Confirming the share dialog must unlock Travel, post to me/photos, and then download,
        // after which the button reads use.
        confirmDialog();
        waitUntil(() -> unlocked(context, "Travel"));
        assertEquals("me/photos", Request.POSTED.get(0)[0]);
        waitUntil(() -> activity.material.isDownloaded());
        assertEquals(context.getString(R.string.use), text(activity, R.id.tv_flag_text));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void weChatUnlocksOnSuccessOnlyAndInstagramAndNoNetworkDoNot() throws Exception {
        // Registers a package named com.tencent.mm with the shadow package manager before the
        // share is tried.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(context.getPackageManager()).installPackage(weChat);
        WXAPIFactory.SENT.clear();
        MaterialDownloadActivity activity = detail("Coffee", false);
        activity.findViewById(R.id.ll_flag).performClick();
        confirmDialog();
        // The first sent request must carry a web page object.
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertTrue(sent.message.mediaObject instanceof WXWebpageObject);
        // The broadcast is delivered by idling the main looper. An errCode of -2 must leave Coffee
        // locked, while a later 0 unlocks it and starts the download.
        context.sendBroadcast(new Intent("com.elrovio.pomelo.wxapi.MessageFilter").putExtra("errCode", -2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(unlocked(context, "Coffee"));
        activity.findViewById(R.id.ll_flag).performClick();
        confirmDialog();
        context.sendBroadcast(new Intent("com.elrovio.pomelo.wxapi.MessageFilter").putExtra("errCode", 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(unlocked(context, "Coffee"));
        waitUntil(() -> activity.material.isDownloaded());

        MaterialDownloadActivity movie = detail("Movie", false);
        movie.findViewById(R.id.ll_flag).performClick();
        // Movie's flag shows the Instagram share message rather than Facebook's.
        assertEquals(context.getString(R.string.share_on_instagram), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping the flag must open a new alert carrying the no-network
        // message and must leave Hola locked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MaterialDownloadActivity offline = detail("Hola", false);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        offline.findViewById(R.id.ll_flag).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != before);
        assertEquals("No network is active. No app can open this link",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(unlocked(context, "Hola"));
    }

    @Test
    public void aDownloadRunsToAHundredAndStaysDownloaded() throws Exception {
        MaterialDownloadActivity activity = detail("Food", false);
        activity.findViewById(R.id.ll_flag).performClick();
        // Progress is checked at 40% and 80%, and reads 100% once the material counts as
        // downloaded.
        waitUntil(() -> text(activity, R.id.tv_progress).equals("40%"));
        waitUntil(() -> text(activity, R.id.tv_progress).equals("80%"));
        waitUntil(() -> activity.material.isDownloaded());
        assertEquals("100%", text(activity, R.id.tv_progress));

        MaterialCenterActivity center = Robolectric.buildActivity(MaterialCenterActivity.class).setup().get();
        int food = 0;
        // The downloaded state must carry over to a newly built center. The search has no bound,
        // so a missing Food ends in IndexOutOfBoundsException.
        while (!((Material) center.materials.get(food)).getName().equals("Food")) {
            food++;
        }
        assertTrue(((Material) center.materials.get(food)).isDownloaded());
    }

    @Test
    public void usingADownloadedMaterialOpensTheAlbumThenTheEditorOrReturnsIt() throws Exception {
        // Happy is both recorded as downloaded and flagged on the Material, so the button acts as
        // Use rather than as a download.
        MaterialPrefs.addDownloadedMaterial(context, "Happy");
        Material happy = material("Happy");
        happy.setDownloaded(true);
        Intent intent = new Intent(context, MaterialDownloadActivity.class).putExtra("MATERIAL", happy);
        MaterialDownloadActivity activity = Robolectric.buildActivity(MaterialDownloadActivity.class, intent).setup().get();
        activity.findViewById(R.id.ll_flag).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // A picked image path makes the detail start EditActivity, which carries Happy's id as
        // extra_edit_material_id.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_IMG_PATH", "/sdcard/p.jpg"));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(happy.getId(), edit.getIntExtra("extra_edit_material_id", -1));

        MaterialDownloadActivity picker = Robolectric.buildActivity(MaterialDownloadActivity.class,
                new Intent(intent).putExtra("GET_MATERIAL", true)).setup().get();
        picker.findViewById(R.id.ll_flag).performClick();
        assertFalse(shadowOf(picker).getResultIntent().getBooleanExtra("CLICK_BACK", true));
        assertEquals("Happy", ((Material) shadowOf(picker).getResultIntent().getSerializableExtra("MATERIAL")).getName());
    }
}
