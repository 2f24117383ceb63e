/*
 * Reads image albums from the Android media store. getAlbumForDir resolves a directory under
 * external storage to a bucket id through getBucketIdForDir, and createAlbum then queries that
 * bucket for its count, name and cover image. loadAlbums first reports a fixed list of directories
 * in one callback, then walks every distinct bucket id and reports the others in batches of ten,
 * stopping once the callback reports cancellation. The remaining methods look up a path by Uri,
 * list a bucket's images, find a directory's first image, or delete a media store row by path.
 */
package com.elrovio.album.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaQuery {
	

	/**
	 * Builds an AlbumInfo for one bucket, or returns null for a null id. Rows come in descending
	 * _ID order, so the row with the highest _ID supplies the name and cover path. wbmp images are
	 * left out of both the count and the cover. With no rows the count is 0 and the name and path
	 * stay null.
	 */
	private static AlbumInfo createAlbum(Context context, String bid) {
		if (bid == null) {
			return null;
		}

		final ContentResolver resolver = context.getContentResolver();
		final Uri uri = Images.Media.EXTERNAL_CONTENT_URI;

		final String[] albumProjection = { Images.ImageColumns.BUCKET_DISPLAY_NAME, Images.ImageColumns.DATA };
		final String albumSelection = Images.ImageColumns.BUCKET_ID + " =? and " + Images.ImageColumns.MIME_TYPE + "!=?";
		final String[] albumParams = { bid, "image/vnd.wap.wbmp" };
		Cursor alCursor = resolver.query(uri, albumProjection, albumSelection, albumParams, Images.Media._ID + " DESC");
			
		AlbumInfo info = new AlbumInfo();
		// loadAlbums compares the stored bucket id against bucket ids from the
		// media store.
		info.setBucketId(bid);
		int count =alCursor.getCount();
		info.setCount(count);

		if(alCursor.moveToFirst()) {
			info.setDisplayName(alCursor.getString(alCursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME)));
			info.setFirstImagePath(alCursor.getString(alCursor.getColumnIndex(Media.DATA)));
			info.setDate(-1);
		}	
		alCursor.close();
		return info;
	}

	/**
	 * Finds the bucket id of images lying directly in dir. The first LIKE pattern matches any path
	 * under dir, and the second rejects paths with a further slash. For dir /sdcard/DCIM,
	 * /sdcard/DCIM/a.jpg matches but /sdcard/DCIM/Camera/b.jpg does not. Returns the first
	 * non-empty id, or null when no row matches or no cursor is returned.
	 */
	public static String getBucketIdForDir(String dir, Context context) {
		ContentResolver resolver = context.getContentResolver();
		String[] albumProjection = { Media.BUCKET_ID };
		String where = Media.DATA + " like ? and " + Media.DATA + " not like ?";
		String[] params = { dir + "/%", dir + "/%/%" };
		Cursor bucketCursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI, albumProjection, where, params, Media.BUCKET_DISPLAY_NAME);
		if (bucketCursor != null) {
			bucketCursor.moveToFirst();
			while (!bucketCursor.isAfterLast()) {
				String id = bucketCursor.getString(bucketCursor.getColumnIndex(Media.BUCKET_ID));
				if (!TextUtils.isEmpty(id)) {
					// The cursor is closed on this early return as well as after the loop.
					bucketCursor.close();
					return id;
				}
				bucketCursor.moveToNext();
			}
			bucketCursor.close();
		}
		return null;
	}

	/**
	 * 根据外部存储下的相对目录获取相册信息
	 * 
	 * @param dir  相对于外部存储根目录的目录
	 * @param context
	 * @return 相册信息，目录中没有图片时返回null
	 */
	public static AlbumInfo getAlbumForDir(String dir, Context context) {
		// dir is relative to the external storage root. If no image lies directly in it, the
		// bucket id is null and createAlbum returns null.
		String bucketId = getBucketIdForDir(Environment.getExternalStorageDirectory().toString() + File.separator + dir, context);
		return createAlbum(context, bucketId);
	}

	/**
	 * Directory names, relative to external storage, that loadAlbums probes before its general
	 * scan.
	 */
	private static final String BEAUTY_PLUS = "BeautyPlus";
	private static final String MTXX = "MTXX";
	private static final String MYXJ = "MYXJ";
	private static final String MTGIF = "MTGIF";
	private static final String MTTT = "MTTT";
	private static final String POMELO = "POMELO";
	private static final String DCIM = "DCIM";
	private static final String CAMERA= "Camera";

	/**
	 * 根据多媒体文件的uri获取路径path
	 * 
	 * @param context
	 * @return path
	 */
	public static String queryPathFromUri(Context context, Uri uri) {
		// Returns the DATA column of the first row for uri, or null when uri is null or the query
		// finds no row.
		String path = null;
		if (uri != null) {
			String[] projection = { Media.DATA };
			Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndex(Media.DATA);
				path = cursor.getString(column_index);
			}
			cursor.close();
		}

		return path;
	}

	/**
	 * 获取相册中的所有图片
	 * 
	 * @param context
	 * @param bucketId  相册的bucket_id
	 * @return 图片列表，bucketId为null时返回null
	 */
	public static List<ImageItem> getImagesInBucket(Context context, String bucketId) {
		// A null bucket id gives null rather than an empty list.
		if (bucketId == null) {
			return null;
		}
		List<ImageItem> images = new ArrayList<ImageItem>();
		final Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
		final String[] projection = { Media._ID, Media.DATA };
		final String selection = Media.BUCKET_ID + " =? and " + Media.MIME_TYPE + "!=?";
		final String[] params = { bucketId, "image/vnd.wap.wbmp" };
		Cursor cursor = context.getContentResolver().query(uri, projection, selection, params, Media._ID + " DESC");
		// Items come in descending _ID order, the same order createAlbum uses to pick the cover.
		// Each Uri is the collection Uri with the row's _ID appended.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ImageItem item = new ImageItem();
			item.setUri(ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndex(Media._ID))));
			item.setPath(cursor.getString(cursor.getColumnIndex(Media.DATA)));
			images.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		return images;
	}
	
	/**
	 * 从系统内获取所有相册信息，先回调上述固定目录及相机拍摄照片目录的相册，
	 * 其余相册每10个一批回调
	 * 
	 * @param context
	 * @param albumCallback 接收相册列表的回调
	 */
	public static void loadAlbums (Context context,AlbumLoadCallback albumCallback){
		
        // fixedBucketIds records the bucket ids already reported so the full scan below skips them.
        List<AlbumInfo> tmp = new ArrayList<AlbumInfo>();
        List<String> fixedBucketIds = new ArrayList<String>();
        AlbumInfo dcim_camera = null;
        AlbumInfo camera = null;
        
		// The order of these probes sets the order of the first callback's list, with DCIM/Camera
		// tried before Camera and DCIM. A directory whose bucket id is not found adds nothing.
		AlbumInfo pomelo = MediaQuery.getAlbumForDir(POMELO, context);
		if (pomelo != null) {
			tmp.add(pomelo);
			fixedBucketIds.add(pomelo.getBucketId());
		}

		AlbumInfo beauty_plus = MediaQuery.getAlbumForDir(BEAUTY_PLUS, context);
		if (beauty_plus != null) {
			tmp.add(beauty_plus);
			fixedBucketIds.add(beauty_plus.getBucketId());
		}
		
		dcim_camera = MediaQuery.getAlbumForDir(DCIM+"/"+CAMERA, context);
		if (dcim_camera != null) {
			tmp.add(dcim_camera);
			fixedBucketIds.add(dcim_camera.getBucketId());
		}
		
		camera = MediaQuery.getAlbumForDir(CAMERA, context);
		if (camera != null) {
			tmp.add(camera);
			fixedBucketIds.add(camera.getBucketId());
		}
		
		AlbumInfo dcim  = MediaQuery.getAlbumForDir(DCIM, context);
		if (dcim != null) {
			tmp.add(dcim);
			fixedBucketIds.add(dcim.getBucketId());
		}
		
		AlbumInfo mtxx = MediaQuery.getAlbumForDir(MTXX, context);
		if (mtxx != null) {
			tmp.add(mtxx);
			fixedBucketIds.add(mtxx.getBucketId());
		}

		AlbumInfo myxj = MediaQuery.getAlbumForDir(MYXJ, context);
		if (myxj != null) {
			tmp.add(myxj);
			fixedBucketIds.add(myxj.getBucketId());
		}

		AlbumInfo mtgif = MediaQuery.getAlbumForDir(MTGIF, context);
		if (mtgif != null) {
			tmp.add(mtgif);
			fixedBucketIds.add(mtgif.getBucketId());
		}

		AlbumInfo mttt = MediaQuery.getAlbumForDir(MTTT, context);
		if (mttt != null) {
			tmp.add(mttt);
			fixedBucketIds.add(mttt.getBucketId());
		}
		
		// The fixed albums are sent as one list before the scan, and only if at least one was
		// found.
		if (!tmp.isEmpty()){
			albumCallback.onAlbumsLoaded(tmp);
		}
		
		// SELECT DISTINCT  bucket_ID from Images.Media.EXTERNAL_CONTENT_URI order by bucket_ID ASC
		ContentResolver resolver = context.getContentResolver();
	    final  Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
	    // Putting DISTINCT in front of the projected column lists each bucket id once. The
	    // ascending order gives the scan a stable order.
	    String[] projection = {"DISTINCT " + Media.BUCKET_ID};
	    String order = Media.BUCKET_ID + " ASC";
	    Cursor bucketCursor = resolver.query(uri, projection, null, null, order);
	    // Taken together, the condition requires a cursor with at least one row. An empty store
	    // sends no batches and skips the final callback.
	    if (bucketCursor != null && (bucketCursor == null || bucketCursor.moveToFirst())) {
	    	bucketCursor.moveToFirst();
	    	List<AlbumInfo> albums = null;
	        // batchCount counts the free slots in the current batch. After ten accepted albums it
	        // reaches 0, the list is sent, and a new list starts with the next accepted album.
	        // With 23 new albums the callback gets 10, then 10, then 3 in the final call. The
	        // final call passes null when the count is an exact multiple of ten or nothing new was
	        // accepted.
	        int batchCount = 10;
	    	// Cancellation is checked before each bucket, so the scan stops within one bucket of a
	    	// cancel, but the final callback below still fires.
	    	while (!bucketCursor.isAfterLast() && !albumCallback.isCancelled()) {
	            // Buckets already sent in the fixed list are skipped so they are not reported
	            // twice; every other bucket costs one extra query in createAlbum.
	            if (fixedBucketIds == null || !fixedBucketIds.contains(bucketCursor.getString(bucketCursor.getColumnIndex(Media.BUCKET_ID)))) {
	                final AlbumInfo album = MediaQuery.createAlbum(context, bucketCursor.getString(bucketCursor.getColumnIndex(Media.BUCKET_ID)));
	                // A bucket holding only wbmp images has a count of 0 and is dropped here.
	                if (album != null && album.getCount() > 0) {
	                    if (albums == null) {
	                        albums = new ArrayList<AlbumInfo>(batchCount);
	                    }
	                    albums.add(album);
	                    batchCount--;
	                    if (batchCount == 0) {
	                    	albumCallback.onAlbumsLoaded(albums);
	                        batchCount = 10;
	                        albums = null;
	                    }
	                }
	            }
	        	bucketCursor.moveToNext();
	        }

	        // Handle any remaining albums
	        albumCallback.onAlbumsLoaded(albums);
	        bucketCursor.close();
	    }		
	}
	
	/**
	 * 获取相册中第一张图片
	 * 
	 * @param context
	 * @param path  相册的path
	 * @return 相册中第一张图片path
	 */
	public static String getFirstImagePath(Context context, String path) {
		// Uses the same pattern as getBucketIdForDir, matching only images directly in path, and
		// returns DATA from the first row. The MAX aggregate folds the matching rows into one row.
		// When nothing matches, that row holds nulls, so the result is null, as it also is when no
		// cursor is returned.
		String firstImagePath = null;
		ContentResolver resolver = context.getContentResolver();
		String [] projection = new String [] {
			    MediaStore.Images.Media.DATA,
			    MediaStore.Images.Media.DATE_MODIFIED,
			    "MAX(" + MediaStore.Images.Media.DATE_MODIFIED + ")"
		};
		String path_param = path + "/%"; 
		String path_diff_param = path + "/%/%";
		String where = MediaStore.Images.Media.DATA + " like ?" + " and " +  MediaStore.Images.Media.DATA + " not like ?";
		String [] args = { path_param, path_diff_param };

		String order = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;

		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, args, order);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int firstImageColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				firstImagePath = cursor.getString(firstImageColumn);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return firstImagePath;
	}
	
	/**
	 * Deletes media store rows whose DATA equals path exactly and returns the row count reported
	 * by ContentResolver.delete.
	 */
	public static int deleteImageByPath(Context context, String path) {
		Log.d("xyz log", "path--" + path);
		ContentResolver cr = context.getContentResolver();
		String where = Media.DATA + " =? ";
		String[] args = { path };
		int result = cr.delete(Media.EXTERNAL_CONTENT_URI, where, args);
		Log.d("xyz log", "result--" + result);
		return result;
	}	
}
