/*
 * Drives the album screen under Robolectric, with a TestMediaStore provider acting as the device's
 * image table. addPhoto writes a real JPEG into a folder on external storage and inserts its path,
 * and the provider derives the album, or bucket, from that folder. album starts the activity.
 * Albums and photos load away from the main thread, so the helpers wait with waitUntil and advance
 * the main looper with idle. openAlbum clicks a row of the album list and waits for the grid, and
 * openPhoto clicks a grid cell to open the viewer fragment. The tests then check the list order,
 * error dialogs, paging, selection results, back navigation, deleting and the share sheet.
 */
package com.elrovio.album;

import static com.elrovio.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.elrovio.edit.EditActivity;
import com.elrovio.pomelo.R;
import com.elrovio.settings.PictureSettings;
import com.elrovio.share.ShareBaseActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The album: the device's MediaStore holds the photos the test makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    /**
     * The application context whose content resolver reaches the TestMediaStore that setUp
     * registers.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Root for the photo folders. Folder names below it become album names through the provider's
     * bucket display name.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Reports external storage as mounted, so the app treats the photo folders as readable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers a new provider before each test. Its onCreate makes an in-memory table, so
        // each test starts with no rows.
        TestMediaStore.install();
    }

    /** A photo file of the given size in the folder, added to the MediaStore. */
    private String addPhoto(String folder, String name, int width, int height, int color) throws Exception {
        // The folder sits directly under storage, so a folder of "DCIM/Camera" gives the album
        // name "Camera", its last path segment.
        File file = new File(new File(storage, folder), name);
        // Creates the folder first, because FileOutputStream cannot create missing parent
        // directories.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills the whole bitmap with one color, so the file is a valid, decodable JPEG of exactly
        // width by height.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        // Only the path is given. The provider fills in the bucket id, bucket name, modified time
        // and MIME type from it.
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Callers compare this path with the paths the viewer and the result intents report.
        return file.getPath();
    }

    private static void idle() {
        // Runs the main-looper tasks that come due within the next 500 ms of simulated time, such
        // as posted UI updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static AlbumActivity album(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the first idle.
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private AlbumActivity album() throws Exception {
        return album(new Intent(context, AlbumActivity.class));
    }

    private static List<String> albumNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds a fresh row with no view to recycle, so the title comes straight from the
            // adapter's data for position i.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.album_list_item_title)).getText().toString());
        }
        return names;
    }

    /** Waits for the album list, then opens the album at the given row. */
    private static GridView openAlbum(AlbumActivity activity, String name) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.albums_list);
        // The list fills in later, so this waits until the album's name appears and not for a
        // fixed count.
        waitUntil(() -> albumNames(list).contains(name));
        int row = albumNames(list).indexOf(name);
        // performItemClick takes the row view, the position and an id; the position is passed
        // again as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        GridView grid = (GridView) activity.findViewById(R.id.gallery);
        // Opening an album fills the grid from a later load, so this waits until the adapter
        // exists and has at least one item.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid;
    }

    private static void openPhoto(GridView grid, int position) {
        // Lays out the grid's children so getChildAt finds a view. With the first cell at the top,
        // the child index equals the position.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void albumsListTheFixedFoldersFirstAndAnAlbumShowsItsPhotosFourAcross() throws Exception {
        // Two photos in Trips and one each in Camera and POMELO give three albums.
        addPhoto("Trips", "a.jpg", 40, 30, Color.RED);
        addPhoto("DCIM/Camera", "b.jpg", 40, 30, Color.GREEN);
        addPhoto("POMELO", "c.jpg", 40, 30, Color.BLUE);
        addPhoto("Trips", "d.jpg", 40, 30, Color.YELLOW);
        AlbumActivity activity = album();
        ListView list = (ListView) activity.findViewById(R.id.albums_list);
        // Waits for all three albums, since the list fills asynchronously.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // POMELO and Camera come before Trips even though a Trips photo was added first.
        assertEquals(List.of("POMELO", "Camera", "Trips"), albumNames(list));
        View trips = list.getAdapter().getView(2, null, list);
        // Row 2 is Trips. Its thumbnail is decoded later, so this waits until the ImageView gets a
        // drawable.
        waitUntil(() -> ((ImageView) trips.findViewById(R.id.thumbnail)).getDrawable() != null);

        GridView grid = openAlbum(activity, "Trips");
        // The grid shows four photos across.
        assertEquals(4, grid.getNumColumns());
        // Only Trips' two photos, a.jpg and d.jpg, are in its grid.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Trips", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
    }
    private static PhotoViewerFragment viewer(AlbumActivity activity) {
        return (PhotoViewerFragment) activity.getFragmentManager().findFragmentById(R.id.photoview_container);
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aPhotoOpensInTheViewerAndBadFilesGiveTheirMessages() throws Exception {
        // a.jpg is 40 by 30, a ratio of about 1.33, so it opens without a message.
        String good = addPhoto("Trips", "a.jpg", 40, 30, Color.RED);
        String damaged = addPhoto("Trips", "b.jpg", 40, 30, Color.GREEN);
        // Replacing the JPEG bytes with text makes b.jpg fail to decode while its row stays in the
        // store.
        Files.write(new File(damaged).toPath(), "not a picture".getBytes("UTF-8"));
        // c.jpg is deleted only after the grid has loaded, so it still has a cell but no file
        // behind it.
        File gone = new File(addPhoto("Trips", "c.jpg", 40, 30, Color.BLUE));
        // d.jpg is 400 by 40, a ratio of 10 to 1, which the app rejects as too wide.
        addPhoto("Trips", "d.jpg", 400, 40, Color.YELLOW);
        AlbumActivity activity = album();
        GridView grid = openAlbum(activity, "Trips");
        gone.delete();

        // Grid cells run from the last added photo to the first: 0 is d.jpg, 1 is c.jpg, 2 is
        // b.jpg and 3 is a.jpg.
        openPhoto(grid, 0);
        assertEquals(context.getString(R.string.toast_image_aspect_ratio_too_big), dialogMessage());
        openPhoto(grid, 1);
        assertEquals(context.getString(R.string.toast_selected_image_not_exist), dialogMessage());
        openPhoto(grid, 2);
        assertEquals(context.getString(R.string.toast_image_damaged_please_choose_again), dialogMessage());

        openPhoto(grid, 3);
        // Only the good photo, at position 3, opens the viewer fragment in the photo container.
        PhotoViewerFragment viewer = viewer(activity);
        assertNotNull(viewer);
        // The viewer loads its photo list asynchronously, so this waits until the list is
        // non-empty.
        waitUntil(() -> viewer.photos != null && !viewer.photos.isEmpty());
        // currentIndex points at the clicked photo within the viewer's list.
        assertEquals(good, ((com.elrovio.album.media.ImageItem) viewer.photos.get(viewer.currentIndex)).getPath());
    }

    @Test
    public void swipingPagesATapTogglesTheBarsAndSelectReturnsThePath() throws Exception {
        // Cell 0 holds the last added photo, so opening it shows second.
        String first = addPhoto("Trips", "a.jpg", 40, 30, Color.RED);
        String second = addPhoto("Trips", "b.jpg", 40, 30, Color.GREEN);
        AlbumActivity activity = album();
        openPhoto(openAlbum(activity, "Trips"), 0);
        PhotoViewerFragment viewer = viewer(activity);
        // The viewer lists both photos of the album, not only the clicked one.
        waitUntil(() -> viewer.photos != null && viewer.photos.size() == 2);
        assertEquals(second, ((com.elrovio.album.media.ImageItem) viewer.photos.get(viewer.currentIndex)).getPath());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Paging to item 1 moves currentIndex to first.
        idle();
        assertEquals(first, ((com.elrovio.album.media.ImageItem) viewer.photos.get(viewer.currentIndex)).getPath());

        // Records the current state so the assertion holds whichever way it starts; one click on
        // camera_close_button must flip it.
        boolean barsShown = viewer.canSwipe;
        activity.findViewById(R.id.camera_close_button).performClick();
        assertEquals(!barsShown, viewer.canSwipe);

        activity.findViewById(R.id.select_button).performClick();
        // With the default intent, select returns the shown photo's path to the caller under
        // RESULT_IMG_PATH and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(first, shadowOf(activity).getResultIntent().getStringExtra("RESULT_IMG_PATH"));
        assertTrue(activity.isFinishing());

        // With NeedReturnResult false, select hands the photo to the editor instead of returning a
        // result.
        AlbumActivity own = album(new Intent(context, AlbumActivity.class).putExtra("NeedReturnResult", false));
        openPhoto(openAlbum(own, "Trips"), 0);
        // viewer(own) is looked up inside the lambda on each poll, because the fragment may not
        // exist yet when the wait starts.
        waitUntil(() -> viewer(own).photos != null && !viewer(own).photos.isEmpty());
        own.findViewById(R.id.select_button).performClick();
        Intent edit = shadowOf(own).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Cell 0 again, so the editor gets second, the last added photo.
        assertEquals(second, edit.getStringExtra("extra_edit_image_filepath"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent asks other screens to close.
        assertEquals("com.elrovio.pomelo.CLOSE_ACTIVITY_ACTION", sent.get(sent.size() - 1).getAction());
    }

    private static void back(Activity activity) {
        // Only the key-down event is sent; the screen reacts to it without a matching key-up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private AlbumActivity fromCamera() throws Exception {
        // FirstInGallery opens the viewer straight on the camera's save folder, as when arriving
        // from the camera.
        return album(new Intent(context, AlbumActivity.class).putExtra("FirstInGallery", true));
    }

    @Test
    public void fromTheCameraTheViewerOpensOnTheSaveFolderAndBackStepsOut() throws Exception {
        // Only the folder's last segment is kept, because that is the album name the provider
        // gives its photos.
        String saveFolder = new File(PictureSettings.getSavePath(context)).getName();
        addPhoto(saveFolder, "a.jpg", 40, 30, Color.RED);
        addPhoto("Trips", "b.jpg", 40, 30, Color.GREEN);
        AlbumActivity activity = fromCamera();
        PhotoViewerFragment viewer = viewer(activity);
        // Only the save folder's single photo is listed; the Trips photo is not.
        waitUntil(() -> viewer.photos != null && viewer.photos.size() == 1);
        android.graphics.Rect bar = new android.graphics.Rect();
        // The done button appears only when the screen comes from the camera.
        assertTrue(activity.findViewById(R.id.btn_done).getGlobalVisibleRect(bar));
        // bar is overwritten here with the bottom bar's rectangle, which the three buttons below
        // must not overlap.
        activity.findViewById(R.id.bottombar).getGlobalVisibleRect(bar);
        for (int id : new int[] {R.id.share_button, R.id.delete_button, R.id.select_button}) {
            android.graphics.Rect button = new android.graphics.Rect();
            assertTrue("shown and not under the done bar",
                    activity.findViewById(id).getGlobalVisibleRect(button) && !android.graphics.Rect.intersects(button, bar));
        }

        // The first back goes from the viewer to the save folder's grid, with its name as the
        // title.
        back(activity);
        idle();
        assertEquals(saveFolder, ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.gallery);
        waitUntil(() -> grid.getAdapter().getCount() == 1);
        // The second back goes to the album list, which shows both folders.
        back(activity);
        idle();
        ListView list = (ListView) activity.findViewById(R.id.albums_list);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The third back leaves the screen.
        back(activity);
        assertTrue(activity.isFinishing());

        AlbumActivity closed = album();
        // Without FirstInGallery the done button is not shown, and close finishes the screen.
        assertFalse("done only from the camera", closed.findViewById(R.id.btn_done).isShown());
        closed.findViewById(R.id.btn_close).performClick();
        assertTrue(closed.isFinishing());
    }

    private static int rows(Context context, String path) {
        // Counts the store's rows whose _data equals the path, to check that deleting also removes
        // the row.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[] {path}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void deletingRemovesTheFileAndItsRowAndShowsTheNextPhoto() throws Exception {
        String saveFolder = new File(PictureSettings.getSavePath(context)).getName();
        // newer is added last, so the viewer opens on it.
        String older = addPhoto(saveFolder, "a.jpg", 40, 30, Color.RED);
        String newer = addPhoto(saveFolder, "b.jpg", 40, 30, Color.GREEN);
        AlbumActivity activity = fromCamera();
        PhotoViewerFragment viewer = viewer(activity);
        waitUntil(() -> viewer.photos != null && viewer.photos.size() == 2);

        activity.findViewById(R.id.delete_button).performClick();
        // Delete asks first; only the dialog's positive button removes the photo.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        idle();
        assertFalse(new File(newer).exists());
        // The file and its row are both gone after deleting.
        assertEquals(0, rows(context, newer));
        waitUntil(() -> viewer.photos.size() == 1);
        // After the delete the viewer moves to the remaining photo.
        assertEquals(older, ((com.elrovio.album.media.ImageItem) viewer.photos.get(viewer.currentIndex)).getPath());

        activity.findViewById(R.id.delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        idle();
        assertFalse(new File(older).exists());
        // Deleting the last photo shows the no-photo toast.
        assertEquals(context.getString(R.string.no_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareSheetSharesTheCurrentPhotoThroughEachButton() throws Exception {
        String saveFolder = new File(PictureSettings.getSavePath(context)).getName();
        String photo = addPhoto(saveFolder, "a.jpg", 40, 30, Color.RED);
        AlbumActivity activity = fromCamera();
        PhotoViewerFragment viewer = viewer(activity);
        waitUntil(() -> viewer.photos != null && viewer.photos.size() == 1);
        activity.findViewById(R.id.share_button).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The share path is the photo shown in the viewer.
        assertEquals(photo, activity.getSharePath());

        sheet.getContentView().findViewById(R.id.share_instagram).performClick();
        // With no Instagram package installed, tapping its button shows a toast naming the app.
        assertEquals(String.format(context.getString(R.string.share_app_not_installed), "Instagram"), ShadowToast.getTextOfLatestToast());
        sheet.getContentView().findViewById(R.id.share_line).performClick();
        assertEquals(String.format(context.getString(R.string.share_app_not_installed), "Line"), ShadowToast.getTextOfLatestToast());
        sheet.getContentView().findViewById(R.id.share_more).performClick();
        // The more button starts a chooser rather than one fixed app.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.pm.PackageInfo twitter = new android.content.pm.PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Installs a fake package so the Twitter button finds its app and starts it.
        shadowOf(context.getPackageManager()).installPackage(twitter);
        sheet.getContentView().findViewById(R.id.share_twitter).performClick();
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getPackage());
        // The photo travels as a file URI in EXTRA_STREAM.
        assertEquals(android.net.Uri.fromFile(new File(photo)), tweet.getParcelableExtra(Intent.EXTRA_STREAM));
        // With a session open, the Facebook button opens the app's own compose screen with the
        // photo path.
        com.facebook.Session.open();
        sheet.getContentView().findViewById(R.id.share_facebook).performClick();
        Intent compose = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.elrovio.share.FacebookActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals(photo, compose.getStringExtra("EXTRA_SHARE_PIC_PATH"));
    }
}
