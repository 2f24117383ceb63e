/*
 * Fetches push definitions over HTTP, turns their JSON into PushConfig, PushMessage or
 * NotificationData objects, and filters out ones this device should not receive. Each load method
 * calls RequestManager.getInstance().get, checks the reply with JsonUtils.isJsonObject, parses it,
 * and consults NotificationStorage to drop ids already recorded. Image fields trigger downloads
 * into the external cache's push folder through FileDownloader before the entity is returned.
 * Failures are caught inside each method and come back as a null result, except in
 * parsePushConfig, which throws JSONException to its caller.
 */
package com.elrovio.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.elrovio.http.JsonUtils;
import com.elrovio.http.RequestManager;
import com.elrovio.utils.AppVersions;
import com.elrovio.utils.FileDownloader;
import com.elrovio.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * PushMessage配置文件的解析类 负责接口的数据加载
 * 
 */
@SuppressLint("DefaultLocale")
public class PushConfigLoader {

    // version[String]: “1.0”, minversion[String]: “0.9”, title[String]:
    // “标题”, subtitle[String]: “副标题”,
    // id[int]: 1, action[int]: 0, content[String[]]: [“描述”],
    // url[String]: “http://xxxx”
    // 只有当前用户版本大于或者等于minversion的情况下，接收到该消息
    public PushConfig parsePushConfig(String response) throws JSONException {
        // Throws JSONException when the text is not a JSON object; loadUpdatePush catches it.
        JSONObject updateObject = new JSONObject(response);

        // 进行配置实体的解析
        boolean success = false;
        PushConfig entity = new PushConfig();
        if (!updateObject.isNull("version")) {
            entity.setVersion(updateObject
                    .getString("version"));
        }
        // A non-empty version is the only required field; without it the whole config is discarded
        // and null is returned.
        if (!TextUtils.isEmpty(entity.getVersion())) {
            success = true;
        }
        if (success == false) {
            entity = null;
        } else {
            if (!updateObject.isNull("minversion")) {
                entity.setMinVersion(updateObject
                        .getString("minversion"));
            }
            if (!updateObject.isNull("title")) {
                entity.setTitle(updateObject
                        .getString("title"));
            }
            if (!updateObject.isNull("subtitle")) {
                entity.setSubtitle(updateObject
                        .getString("subtitle"));
            }
            if (!updateObject.isNull("id")) {
                // A wrongly typed optional field, such as a non-numeric id or action, throws
                // JSONException out of this method.
                entity.setId(updateObject.getInt("id"));
            }
            if (!updateObject.isNull("action")) {
                entity.setAction(updateObject
                        .getInt("action"));
            }
            if (!updateObject.isNull("content")) {
                JSONArray arrays = updateObject
                        .getJSONArray("content");
                // An empty array leaves content null rather than a zero-length array.
                if (arrays.length() > 0) {
                    String[] contentArr = new String[arrays.length()];
                    for (int i = 0; i < arrays.length(); i++) {
                        contentArr[i] = arrays.getString(i);
                    }
                    entity.setContent(contentArr);
                }
            }
            if (!updateObject.isNull("url")) {
                entity.setUrl(updateObject.getString("url"));
            }
        }
        return entity;
    }

    /*
     * time为0时不限制; 为负时要求count小于|time|; 为正时要求count不小于time
     */
    public static boolean isWithinLimit(Context context, int count, int time) {
        // Examples: time -5 accepts counts 0 to 4 and rejects 5; time 3 rejects a count of 2 and
        // accepts 3 or more; time 0 accepts any count.
        boolean flag = true;

        if (time != 0) {
            if (time < 0) {
                if (count >= Math.abs(time)) {
                    flag = false;
                }
            } else {
                if (count < time) {
                    flag = false;
                }
            }
        }

        return flag;
    }

    /** 根据特定的标记获得push实体 */
    public PushMessage loadPushByKey(Context context, String url, String key) {
        // Stays null unless the reply is a JSON object containing key and parsing finishes without
        // an exception.
        PushMessage result = null;

        // A null context returns null without any network request.
        if (context != null) {
            try {
                String response = RequestManager.getInstance().get(url);
                // 对返回的数据进行解析
                if (JsonUtils.isJsonObject(response)) {
                    // The entry under key holds an optional push object with the message fields
                    // and an optional switch object with flags.
                    JSONObject updateObject = new JSONObject(response);
                    if (!updateObject.isNull(key)) {
                        boolean handled = false;
                        JSONObject pushJson = updateObject.getJSONObject(key);
                        PushMessage push = new PushMessage();

                        // 解析key--push
                        if (!pushJson.isNull("push")) {
                            JSONObject param = pushJson
                                    .getJSONObject("push");
                            // 首先根据解析id进行过滤
                            if (!param.isNull("id")) {
                                // An id already recorded by NotificationStorage.hasSoftwareId
                                // marks the message handled. The remaining push fields are then
                                // skipped, but the message is still returned below, carrying its
                                // id and any switch flags.
                                push.setId(param.getInt("id"));

                                if (NotificationStorage.hasSoftwareId(context,
                                        push.getId())) {
                                    handled = true;
                                }
                            }
                            if (handled == false) {
                                if (!param.isNull("title")) {
                                    push.setTitle(param
                                            .getString("title"));
                                }
                                if (!param.isNull("subtitle")) {
                                    // subtitle is stored as the message text.
                                    push.setText(param
                                            .getString("subtitle"));
                                }
                                // 需要处理两种不同的表达格式
                                if (!param.isNull("button")) {
                                    // optJSONArray yields null when button holds a non-array
                                    // value, so a plain string is taken as the URL.
                                    JSONArray buttonArrays = param
                                            .optJSONArray("button");
                                    if (buttonArrays == null) { // 表明为字符串格式
                                        push.setUrl(param
                                                .getString("button"));
                                    } else {
                                        // 表明为数组格式
                                        // The array form is read as [ticker, url]; fewer than two
                                        // elements throws and the outer catch returns null for the
                                        // whole message.
                                        push.setTicker(buttonArrays.getString(0));
                                        push.setUrl(buttonArrays.getString(1));
                                    }
                                }
                                if (!param.isNull("open_type")) {
                                    // open_type later selects the target in
                                    // PushPopupWindow.openAction: 1 opens WebActivity, and 2 or 3
                                    // open a browser view.
                                    push.setType(param
                                            .getInt("open_type"));
                                }
                                if (!param.isNull("content")) {
                                    push.setLabel(param
                                            .getString("content"));
                                }
                                if (!param.isNull("url")) {
                                    // The url field goes into iconPath, which openAction uses as
                                    // the destination address.
                                    push.setIconPath(param
                                            .getString("url"));
                                }
                                if (!param.isNull("icon")) {
                                    // Images are cached under push/ in the external cache
                                    // directory.
                                    String cacheDir = FileUtils
                                            .getExternalCacheDirPath(context)
                                            + "/push/";
                                    String url2 = param
                                            .getString("icon");
                                    // 图片地址不能为空
                                    if (!TextUtils.isEmpty(url2)) {
                                        // Sticky is set as soon as the icon address is non-empty,
                                        // before the download and whatever its outcome.
                                        push.setSticky(true);

                                        // 通过网络地址的后缀获取存储格式:图片
                                        String fileUrl = URLUtil
                                                .guessFileName(url2, null, null);
                                        // 软件id加上文件名作为图片的名字
                                        fileUrl = push.getId() + fileUrl;

                                        // 本地不存在时下载图片
                                        if (!FileUtils.fileExists(cacheDir
                                                + fileUrl)) {
                                            // The cache file name is the id prefixed to the name
                                            // guessed from the address: id 7 and ".../poster.png"
                                            // give "7poster.png". An existing file is reused
                                            // without downloading; otherwise imageUrl takes
                                            // whatever downloadToFile returns.
                                            push.setImageUrl(FileDownloader
                                                    .downloadToFile(url2,
                                                            cacheDir, fileUrl));
                                        } else {
                                            push.setImageUrl(cacheDir + fileUrl);
                                        }
                                    }
                                }
                                // Every message that was not already handled is marked silent.
                                push.setSilent(true);
                            }
                        }
                        // 解析开关配置
                        if (!pushJson.isNull("switch")) {
                            JSONObject ctrlJson = pushJson
                                    .getJSONObject("switch");
                            
                            // A haibao object turns on vibrate. If its inner switch equals 1,
                            // auto-cancel is turned on as well; any other number leaves
                            // auto-cancel off.
                            if (!ctrlJson.isNull("haibao")) {
                                push.setVibrate(true);
                                
                                JSONObject vibrateJson = ctrlJson
                                        .getJSONObject("haibao");
                                if (!vibrateJson.isNull("switch")) {
                                    // A non-numeric switch value throws, and the whole message is
                                    // dropped through the catch below.
                                    int key1 = vibrateJson
                                            .getInt("switch");
                                    if (key1 == 1) {
                                        push.setAutoCancel(true);
                                    }
                                }
                            }
                        }
                        // Assigned only at the end, so an exception anywhere above returns null
                        // instead of a partly filled message.
                        result = push;
                    }
                }
            } catch (Exception e) {
                Log.d("jx log", e.toString());
                e.printStackTrace();
            }
        }

        return result;
    }

    /** 获取更新push信息 */
    public PushConfig loadUpdatePush(Context context, String url) {
        // Stays null unless the reply parses, has a version and passes every check below.
        PushConfig push = null;
        try {
            String response = RequestManager.getInstance().get(url);
            // 对返回的数据进行解析
            if (JsonUtils.isJsonObject(response)) {
                try {
                    PushConfig entity = parsePushConfig(response);

                    // 获取当前app 版本名字
                    String versionName = AppVersions.getVersionName(context);

                    // 比较是否需要显示:当前软件id是否在集合中，当前版本号是否小于后台版本号，当前版本号是否大于等于最小显示版本号
                    if (!NotificationStorage.hasPushId(context, entity.getId())
                            && AppVersions.compareVersion(versionName,
                                    entity.getVersion()) < 0
                            && AppVersions.compareVersion(versionName,
                                    entity.getMinVersion()) >= 0) {
                        // Kept only if its id is new to NotificationStorage.hasPushId and the app
                        // version is below version but at least minversion. With version "1.3" and
                        // minversion "1.0", app 1.2 qualifies, while 1.3 and 0.9 do not.
                        push = entity;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return push;
    }

    /** 获取推送列表 */
    public List loadPushList(Context context, String url, String language,
            int versionCode) {
        // Null when the reply is not a JSON object or lacks a push array; an empty array gives an
        // empty list.
        List notificationPushs = null;
        try {
            String response = RequestManager.getInstance().get(url);
            // 对返回的数据进行解析
            if (JsonUtils.isJsonObject(response)) {
                // Each push element is read field by field; absent keys keep the NotificationData
                // defaults.
                JSONObject detailObject = new JSONObject(response);

                if (!detailObject.isNull("push")) {
                    JSONArray jsonArray = detailObject
                            .getJSONArray("push");
                    // Created before the loop, so an exception on a later element returns the
                    // entries already added rather than null.
                    notificationPushs = new ArrayList();

                    NotificationData entity;
                    JSONObject jsonObject;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        entity = new NotificationData();

                        if (!jsonObject.isNull("id")) {
                            entity.setId(jsonObject
                                    .getInt("id"));
                        }
                        if (!jsonObject
                                .isNull("title")) {
                            entity.setTitle(jsonObject
                                    .getString("title"));
                        }
                        if (!jsonObject
                                .isNull("content")) {
                            entity.setContent(jsonObject
                                    .getString("content"));
                        }
                        if (!jsonObject.isNull("action")) {
                            entity.setActionType(jsonObject
                                    .getInt("action"));
                        }
                        if (!jsonObject
                                .isNull("action_parameter")) {
                            entity.setActionParam(jsonObject
                                    .getString("action_parameter"));
                        }
                        if (!jsonObject
                                .isNull("version")) {
                            // The version key feeds repeatCount, which is the time argument passed
                            // to isWithinLimit against versionCode.
                            entity.setRepeatCount(jsonObject
                                    .getInt("version"));
                        }
                        if (!jsonObject.isNull("language")) {
                            // language is stored as linkUrl and model as groupKey, the same fields
                            // NotificationPushTask filters on.
                            entity.setLinkUrl(jsonObject
                                    .getString("language"));
                        }
                        if (!jsonObject
                                .isNull("model")) {
                            entity.setGroupKey(jsonObject
                                    .getString("model"));
                        }
                        if (!jsonObject
                                .isNull("push_times")) {
                            entity.setRemainingCount(jsonObject
                                    .getInt("push_times"));
                        }
                        if (!jsonObject
                                .isNull("push_interval")) {
                            entity.setDelayMinutes(jsonObject
                                    .getLong("push_interval"));
                        }
                        if (!jsonObject
                                .isNull("prompting")) {
                            entity.setSoundType(jsonObject
                                    .getInt("prompting"));
                        }
                        if (!jsonObject
                                .isNull("icon_url")) {
                            entity.setSummary(jsonObject
                                    .getString("icon_url"));
                        }

                        // 必须满足一下条件之后才能将push信息添加到通知栏中
                        if (NotificationStorage.hasNotificationId(context,
                                entity.getId())
                                || !isWithinLimit(context, versionCode,
                                        entity.getRepeatCount())
                                || TextUtils.isEmpty(entity.getLinkUrl())
                                || !entity.getLinkUrl().contains(language)
                                || !(TextUtils.isEmpty(entity.getGroupKey()) || Build.MODEL
                                        .equalsIgnoreCase(entity.getGroupKey()))
                                || entity.getRemainingCount() < 1
                                || entity.getDelayMinutes() < 0) {
                            // An entry is skipped when any of these holds: its id is stored;
                            // versionCode falls outside the version limit (version -30 with
                            // versionCode 30 is skipped, with versionCode 25 it is kept); the
                            // language field is empty or lacks the language argument; a non-empty
                            // model differs from Build.MODEL ignoring case; push_times is below 1;
                            // or push_interval is negative.
                            continue;
                        }

                        // 将icon文件下载下来，再加入到List中
                        entity.setImagePath(FileDownloader.downloadToDir(
                                entity.getSummary(),
                                FileUtils.getExternalCacheDirPath(context)
                                        + "/push"));
                        // Entries whose icon download gives no path are dropped, so every returned
                        // entity carries an image path.
                        if (TextUtils.isEmpty(entity.getImagePath())) {
                            continue;
                        }

                        notificationPushs.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notificationPushs;
    }

    // content[String]:”推送内容”, id[int],title[String]:”标题”,
    // action[int]:”0”,
    // action_parameter[String]:”动作参数”,
    // //归一化后的控制字段
    // debug[bool]:"测试标记",
    // versionControl[String]:"版本控制", version[String]:"版本号",
    // sdkControl[String]:"sdk控制", sdk[String]:"sdk版本号",
    // language[String]:"语言", model[String]:"机型",
    // push_times[int]:"推送次数", push_interval[long]:"推送间隔",
    // prompting[int]:"提示模式", channel[String]:"推送频道",
    // module[int]:"推送模块"
    public NotificationData parseNotificationPush(Context context, String json) {
        // Created up front so each optional field can be filled in place; any field missing from
        // the JSON keeps the entity's default.
        NotificationData notificationPush = new NotificationData();

        try {
            // 首先进行json的合法性校验
            if (!JsonUtils.isJsonObject(json)) {
                Log.d("tk log", "json error!");
                // A payload that is not a JSON object returns null without throwing.
                notificationPush = null;
            } else {
                JSONObject detailObject = new JSONObject(json);
                if (!detailObject.isNull("id")) {
                    notificationPush.setId(detailObject
                            .getInt("id"));
                }
                if (!detailObject.isNull("title")) {
                    notificationPush.setTitle(detailObject
                            .getString("title"));
                }
                if (!detailObject
                        .isNull("content")) {
                    notificationPush.setContent(detailObject
                            .getString("content"));
                }
                if (!detailObject.isNull("action")) {
                    notificationPush.setActionType(detailObject
                            .getInt("action"));

                }
                if (!detailObject
                        .isNull("action_parameter")) {
                    notificationPush.setActionParam(detailObject
                            .getString("action_parameter"));

                }

                // 开始解析控制字段
                // 1、debug测试标记字段
                if (!detailObject.isNull("debug")) {
                    // debug becomes the enabled flag, which NotificationPushTask uses to hide the
                    // push on non-debug builds.
                    notificationPush.setEnabled(detailObject
                            .getBoolean("debug"));

                }
                // 2、版本控制字段
                if (!detailObject
                        .isNull("versionControl")) {
                    // versionControl is read as "all", ">=" or "<"; NotificationPushTask rejects
                    // any other value.
                    notificationPush.setAudience(detailObject
                            .getString("versionControl"));
                }
                if (!detailObject
                        .isNull("version")) {
                    notificationPush.setTag(detailObject
                            .getString("version"));

                }
                // 3、sdk版本控制
                if (!detailObject.isNull("sdkControl")) {
                    // sdkControl uses the same three values and is compared against the sdk field,
                    // which is kept in extraData.
                    notificationPush.setChannel(detailObject
                            .getString("sdkControl"));
                }
                if (!detailObject.isNull("sdk")) {
                    notificationPush.setExtraData(detailObject
                            .getString("sdk"));
                }
                // 4、语言控制
                if (!detailObject
                        .isNull("language")) {
                    notificationPush.setLinkUrl(detailObject
                            .getString("language"));
                }
                // 5、机型控制
                if (!detailObject.isNull("model")) {
                    notificationPush.setGroupKey(detailObject
                            .getString("model"));
                }
                if (!detailObject
                        .isNull("push_times")) {
                    notificationPush.setRemainingCount(detailObject
                            .getInt("push_times"));

                }
                // 6、推送时间间隔
                if (!detailObject
                        .isNull("push_interval")) {
                    notificationPush.setDelayMinutes(detailObject
                            .getLong("push_interval"));
                }
                // 7、提示模式
                if (!detailObject
                        .isNull("prompting")) {
                    notificationPush.setSoundType(detailObject
                            .getInt("prompting"));
                }
                // 8、推送频道
                if (!detailObject
                        .isNull("channel")) {
                    // channel and module are stored in extraText and priority; the filters in
                    // NotificationPushTask do not read them.
                    notificationPush.setExtraText(detailObject
                            .getString("channel"));
                }
                // 9、推送模块
                if (!detailObject.isNull("module")) {
                    notificationPush.setPriority(detailObject
                            .getInt("module"));
                }
                // 10、推送icon
                if (!detailObject
                        .isNull("icon_url")) {
                    // The icon is downloaded on the calling thread while parsing, into the same
                    // push cache folder that loadPushList uses.
                    notificationPush.setSummary(detailObject
                            .getString("icon_url"));
                    // 加载图片路径
                    notificationPush.setImagePath(FileDownloader.downloadToDir(
                            notificationPush.getSummary(),FileUtils.getExternalCacheDirPath(context) + "/push"));
                    Log.d("tk log", notificationPush.getSummary() + "---" + notificationPush
                            .getImagePath());
                }
                // 11、悬浮push标记
                if (!detailObject
                        .isNull("isRunningPush")) {
                    // isRunningPush becomes read; when true, NotificationPushTask shows the push
                    // even while the app is in the foreground.
                    notificationPush.setRead(detailObject
                            .getBoolean("isRunningPush"));
                }
            }
        } catch (Exception e) {
            // Any failure, including a wrongly typed field, discards everything parsed so far and
            // returns null.
            notificationPush = null;
            Log.d("tk log", "json error!");
            e.printStackTrace();
        }

        return notificationPush;
    }
}
