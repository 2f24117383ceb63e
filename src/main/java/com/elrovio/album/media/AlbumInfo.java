package com.elrovio.album.media;

public class AlbumInfo {

	/**
	 * Field comments here do not match the setters: createAlbum stores the bucket display name via
	 * setBucketId, the first image path via setName, and the bucket id via setPath.
	 */
	private String name;// 相册中第一张图片的路径
	private String bucketId;// 相册显示名称
	private String path;// 相册的bucket_id
	private String cover;// 封面
	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	public void setDate(long date) {
		this.date = date;
	}

	/**
	 * createAlbum always sets this to -1; no other value is assigned here.
	 */
	private long date;

	public int getCount() {
		return count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public String getBucketId() {
		return bucketId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return cover;
	}

	public long getDate() {
		return date;
	}
	
	
	
}
