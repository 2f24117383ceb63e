/*
 * Holds one album's summary as filled in by MediaQuery: bucket id, display name, cover image path,
 * image count and a date. Setters store values without checks, so fields keep Java defaults (null
 * or 0) until set.
 */
package com.elrovio.album.media;

public class AlbumInfo {

	private String firstImagePath;// 相册中第一张图片的路径
	private String displayName;// 相册显示名称
	private String bucketId;// 相册的bucket_id
	private String folder;// folder of the first image
	/**
	 * Number of non-wbmp images in the bucket; loadAlbums drops albums whose count is 0.
	 */
	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	public void setDate(long date) {
		this.date = date;
	}

	private long date;

	public int getCount() {
		return count;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public String getBucketId() {
		return bucketId;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getFolder() {
		return folder;
	}

	public long getDate() {
		return date;
	}
	
	
	
}
