/*
 * Serializable record of one push notification; the push list is made of these records.
 * NotificationStorage writes the record whole to a cache file, and the check task,
 * NotificationHelper and the click handler read it back. The id identifies it across those steps,
 * the timing fields control when it may be shown, and the action fields decide what a click does.
 * Every field has an initializer, so an unset string reads as "" or "all", not null.
 */
package com.elrovio.push;

import java.io.Serializable;

public class NotificationData implements Serializable {
    /**
     * These two constants match cases 1 and 2 of the click handler's switch; types 3 and 4 have no
     * constant here.
     */
    public static int ACTION_OPEN_APP = 1;
    public static int ACTION_DOWNLOAD = 2;
    /**
     * Serves as the system notification id for notify and cancel, and is compared against list
     * entries and the stored id lists.
     */
    private int id=0;
    private String title="";
    private String content="";
    /**
     * The default of 1 makes a click open MainActivity. The click handler reads actionParam
     * according to this type: an extra for MainActivity, a download URL, a page URL, or an
     * activity class name.
     */
    private int actionType = 1;
    private String actionParam = "";
    private int repeatCount = 0;
    private String linkUrl="";
    private String groupKey="";
    /**
     * Each showing subtracts one and saves the record. Once the count is below 1, the check task
     * retires this notification, so with the default 0 a stored record is retired at the next
     * check.
     */
    private int remainingCount=0;
    /**
     * Minutes that must pass since the last showing before this notification is shown, on top of
     * the fixed two-hour gap; compared in whole minutes.
     */
    private long delayMinutes = 0;
    /**
     * 1 means vibration and sound, 2 sound only and 3 vibration only; any other value adds no
     * defaults.
     */
    private int soundType = 1;
    private String summary="";
    /**
     * A local file path that is decoded with BitmapFactory, not a URL.
     */
    private String imagePath="";
    private boolean enabled = false;
    private String tag ="";
    private String audience ="all";
    private String extraData ="";
    private String channel="all";
    private String extraText="";
    private int priority = 0;
    private boolean read = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDelayMinutes(long delayMinutes) {
        this.delayMinutes = delayMinutes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getContent() {
        return content;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public int getActionType() {
        return actionType;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getActionParam() {
        return actionParam;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public long getDelayMinutes() {
        return delayMinutes;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getSoundType() {
        return soundType;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getSummary() {
        return summary;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTag() {
        return tag;
    }

    public String getAudience() {
        return audience;
    }

    public String getChannel() {
        return channel;
    }

    public String getExtraData() {
        return extraData;
    }

    public boolean isRead() {
        return read;
    }
}
