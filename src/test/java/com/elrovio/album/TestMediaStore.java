/*
 * Acts as the device's MediaStore images table for tests, registered under the media authority and
 * kept in one in-memory SQLite table. Inserts need a _data path; the store derives bucket_id,
 * bucket_display_name and date_modified from that path, defaults the MIME type, and notifies
 * observers of the new row's URI. query, delete and update pass the caller's selection and
 * arguments to SQLite. An item URI that ends in a row id also limits these calls to that row.
 */
package com.elrovio.album;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import java.io.File;
import org.robolectric.Robolectric;

/**
 * The device's MediaStore images table for tests: one SQLite table that answers the app's queries
 * as the system provider does. A row's bucket is its file's folder, as on a device.
 */
public class TestMediaStore extends ContentProvider {

    /**
     * Created in onCreate and lives only as long as this provider instance.
     */
    private SQLiteDatabase db;

    /** Registers the store for the media authority. */
    public static void install() {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so nothing is kept between providers.
        db = SQLiteDatabase.create(null);
        // The column names match the MediaStore.Images.Media constants the app and tests use, so
        // their projections and selections run as written.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT, datetaken INTEGER, date_modified INTEGER, _size INTEGER)");
        return true;
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() > 3) {
            String id = "_id = " + ContentUris.parseId(uri);
            // The caller's selection goes in parentheses, so an OR inside it cannot escape the id
            // limit. For example "a=? OR b=?" with id 7 becomes "(a=? OR b=?) AND _id = 7".
            return TextUtils.isEmpty(selection) ? id : "(" + selection + ") AND " + id;
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // A null projection selects every column, as the system provider does.
        String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection)) + " FROM images";
        String where = where(uri, selection);
        if (!TextUtils.isEmpty(where)) {
            sql += " WHERE " + where;
        }
        if (!TextUtils.isEmpty(order)) {
            sql += " ORDER BY " + order;
        }
        // The args fill the selection's ? placeholders in order; the sort order is appended as raw
        // SQL.
        return db.rawQuery(sql, args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The values must carry _data, since every derived column comes from this path.
        File file = new File(values.getAsString(MediaStore.Images.Media.DATA));
        String folder = file.getParent();
        // Hashing the lowercased folder path puts two photos in the same bucket exactly when their
        // folders differ at most in letter case.
        values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.toLowerCase().hashCode()));
        // The folder's last segment becomes the album name, for example "Camera" for DCIM/Camera.
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, new File(folder).getName());
        // File.lastModified is in milliseconds; MediaStore dates are in seconds, hence the
        // division by 1000.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        if (!values.containsKey(MediaStore.Images.Media.MIME_TYPE)) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        }
        // The new row's URI is always built on the external images URI, whatever URI the caller
        // passed.
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
        // Notifies the new row so observers of the images URI, such as the app's thumbnail and
        // album loaders, query again.
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // where narrows an item URI to its single row, so deleting such a URI removes only that
        // row.
        return db.delete("images", where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
