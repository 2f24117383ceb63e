/*
 * Plain holder for one push message's display and behaviour settings, read and written through
 * getters and setters with no logic of its own. Unlike NotificationData, it is not Serializable,
 * and its strings start as null rather than empty.
 */
package com.elrovio.push;

public class PushMessage {
    private int type;         //推送类型
    private String label;
    private String url;
    private String iconPath;   //推送图标地址
    private String imageUrl;   //推送大图地址
    private String title;      //推送标题
    private String text;       //推送内容
    private String ticker;     //推送第一消息
    /**
     * An int with default 0, so a message built without an id reads as id 0.
     */
    private int id;            //推送id
    /**
     * These four flags are false until set. The other fields keep Java defaults, 0 for the ints
     * and null for the strings, so callers should check the strings before use.
     */
    private boolean silent = false;//是否静音
    private boolean vibrate = false;//是否震动
    private boolean sticky = false;//是否常驻
    private boolean autoCancel = false;//是否点击后cancel

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public int getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isVibrate() {
        return vibrate;
    }
}
