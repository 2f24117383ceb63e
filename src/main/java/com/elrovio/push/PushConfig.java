/*
 * Plain holder for an update notice built by PushConfigLoader.parsePushConfig. loadUpdatePush
 * keeps it only when its id is not already stored and the app version lies between minVersion
 * (inclusive) and version (exclusive). content holds the description lines.
 */
package com.elrovio.push;

public class PushConfig {
	private String version;
	private String title;
	private int id;
	private int action;
	/**
	 * Left null when the JSON content array is absent or empty.
	 */
	private String[] content;
	private String url;
	
	private String subtitle;
	/**
	 * Read from the lower-case JSON key "minversion".
	 */
	private String minVersion;
	
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getAction() {
        return action;
    }
    public void setAction(int action) {
        this.action = action;
    }
    public String[] getContent() {
        return content;
    }
    public void setContent(String[] content) {
        this.content = content;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getMinVersion() {
        return minVersion;
    }
    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
