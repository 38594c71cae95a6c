/*
 * Builds analytics events for registration, login, reading, collecting and sharing an article, and
 * hands each one as a JSON object to OnairCollect.getBaseMessage. All event methods follow the
 * same path. They do nothing unless the companyId string resource is non-empty. They then call
 * init, which initialises OnairCollect with a code made from the app name, device model and
 * companyId. Finally they fill a JSONObject with appCode, companyId, eventType, a formatted
 * eventTime and the event's own fields. Optional text fields are mostly normalised so that an
 * empty or null argument is sent as an empty string.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cdvcloud.collect.OnairCollect;
import com.ixnevex.newsmodule.R;

import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class OnairCollectUtil {
    /**
     * Each event type constant is written as the eventType value of the payload, one per public
     * event method.
     */
    private static final String EVENT_TYPE_SIGIN = "register"; // 注册
    private static final String EVENT_TYPE_LOGIN = "login"; // 登录
    private static final String EVENT_TYPE_READ = "read";
    private static final String EVENT_TYPE_COLLECT = "collect"; // 收藏
    private static final String EVENT_TYPE_SHARE = "share";
    /**
     * Each event creates a new SimpleDateFormat from this pattern, so the time is rendered in the
     * device's default time zone and no formatter instance is shared between threads.
     */
    private static final String DATETIME_FORMATTER_PATTEREN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Initialises OnairCollect only when the companyId resource is non-empty; with an empty
     * companyId the call does nothing. The code passed is built by getAppCode, so an app name
     * "News", model "M1" and companyId "42" give "News-M1-42".
     */
    public static void init(Context context) {
        String appName = context.getResources().getString(R.string.app_name);
        String companyid = context.getResources().getString(R.string.xinaotesdk_companyId);

        if (!TextUtils.isEmpty(context.getResources().getString(R.string.xinaotesdk_companyId))) {
            OnairCollect.init(context, getAppCode(appName,companyid), companyid);
        }
    }

    /**
     * Sends a register event. userId is put as given, while userName, sex, age, address,
     * phoneNumber and other become "" when empty. nickName falls back to the raw username when
     * nickname is empty; if both are null, org.json's put with a null value drops the nickName key
     * instead of sending it.
     */
    public static void sigin(
            Context context,
            @NotNull String userid, // 用户id(不可为空)
            String username, // 用户账号
            String nickname, // 用户名
            String gender, // 用户性别
            String age, // 年龄
            String address, // 地址
            String mobile, // 手机号
            String other
    ) {
        if (!TextUtils.isEmpty(context.getResources().getString(R.string.xinaotesdk_companyId))) {
            // init runs on every event, so no separate init call is needed before an event can be
            // sent.
            init(context);
            JSONObject jsonObject = new JSONObject();
            try {
                // The appCode field comes from its own string resource, not from getAppCode, so
                // the payload's appCode and the code given to OnairCollect.init can differ.
                String appcode = context.getResources().getString(R.string.xinaotesdk_appcode);
                String companyid = context.getResources().getString(R.string.xinaotesdk_companyId);
                jsonObject.put("appCode", appcode);
                jsonObject.put("companyId", companyid);
                jsonObject.put("eventType", EVENT_TYPE_SIGIN);
                // System.currentTimeMillis() is boxed to a Long, which DateFormat.format accepts
                // as a Number of epoch milliseconds.
                jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
                jsonObject.put("userId", userid); // 用户id
                jsonObject.put("userName", TextUtils.isEmpty(username) ? "" : username); // 用户账号
                jsonObject.put("nickName", TextUtils.isEmpty(nickname) ? username : nickname); // 用户昵称
                jsonObject.put("sex", TextUtils.isEmpty(gender) ? "" : gender); // 用户性别
                jsonObject.put("age", TextUtils.isEmpty(age) ? "" : age); // 年龄
                jsonObject.put("address", TextUtils.isEmpty(address) ? "" : address); // 地址
                jsonObject.put("phoneNumber", TextUtils.isEmpty(mobile) ? "" : mobile); // 手机号

                jsonObject.put("other", TextUtils.isEmpty(other) ? "" : other); // 其他信息
                OnairCollect.getBaseMessage(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends a login event without a userId field. userName is put as given, so a null username
     * removes the key. nickName falls back to username when nickname is empty, and phoneNumber and
     * other default to "".
     */
    public static void login(
            Context context,
            String username, // 用户账号
            String nickname, // 用户名
            String mobile, // 手机号
            String other
    ) {
        if (!TextUtils.isEmpty(context.getResources().getString(R.string.xinaotesdk_companyId))) {
            init(context);
            JSONObject jsonObject = new JSONObject();
            try {
                String appcode = context.getResources().getString(R.string.xinaotesdk_appcode);
                String companyid = context.getResources().getString(R.string.xinaotesdk_companyId);
                jsonObject.put("appCode", appcode);
                jsonObject.put("companyId", companyid);
                jsonObject.put("eventType", EVENT_TYPE_LOGIN);
                jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));

                jsonObject.put("userName", username); // 用户账号
                jsonObject.put("nickName", TextUtils.isEmpty(nickname) ? username : nickname); // 用户昵称
                jsonObject.put("phoneNumber", TextUtils.isEmpty(mobile) ? "" : mobile); // 手机号

                jsonObject.put("other", TextUtils.isEmpty(other) ? "" : other); // 其他信息
                OnairCollect.getBaseMessage(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends a read event for an article. domain, url, title, content and other default to "" when
     * empty, while nickName is put unchanged, so a null nickname leaves the key out.
     */
    public static void read(
            Context context,
            @NotNull String userid, // 用户id(不可为空)
            String domain, // 域名
            String url, // 文章链接
            String title, // 标题
            String content, // 内容
            String nickname, // 用户名
            String other
    ) {
        if (!TextUtils.isEmpty(context.getResources().getString(R.string.xinaotesdk_companyId))) {
            init(context);
            JSONObject jsonObject = new JSONObject();
            try {
                String appcode = context.getResources().getString(R.string.xinaotesdk_appcode);
                String companyid = context.getResources().getString(R.string.xinaotesdk_companyId);
                jsonObject.put("appCode", appcode);
                jsonObject.put("companyId", companyid);
                jsonObject.put("eventType", EVENT_TYPE_READ);
                jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
                jsonObject.put("userId", userid); // 用户id
                jsonObject.put("domain", TextUtils.isEmpty(domain) ? "" : domain); // 域名
                jsonObject.put("url", TextUtils.isEmpty(url) ? "" : url); // 文章链接
                jsonObject.put("title", TextUtils.isEmpty(title) ? "" : title); // 标题
                jsonObject.put("nickName", nickname); // 用户名
                jsonObject.put("content", TextUtils.isEmpty(content) ? "" : content); // 内容
                jsonObject.put("other", TextUtils.isEmpty(other) ? "" : other); // 其他信息
                OnairCollect.getBaseMessage(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends a collect event with the same fields and defaults as read; only eventType differs.
     */
    public static void collect(
            Context context,
            @NotNull String userid, // 用户id(不可为空)
            String domain, // 域名
            String url, // 文章链接
            String title, // 标题
            String content, // 内容
            String nickname, // 用户名
            String other
    ) {
        if (!TextUtils.isEmpty(context.getResources().getString(R.string.xinaotesdk_companyId))) {
            init(context);
            JSONObject jsonObject = new JSONObject();
            try {
                String appcode = context.getResources().getString(R.string.xinaotesdk_appcode);
                String companyid = context.getResources().getString(R.string.xinaotesdk_companyId);
                jsonObject.put("appCode", appcode);
                jsonObject.put("companyId", companyid);
                jsonObject.put("eventType", EVENT_TYPE_COLLECT);
                jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
                jsonObject.put("userId", userid); // 用户id
                jsonObject.put("domain", TextUtils.isEmpty(domain) ? "" : domain); // 域名
                jsonObject.put("url", TextUtils.isEmpty(url) ? "" : url); // 文章链接
                jsonObject.put("title", TextUtils.isEmpty(title) ? "" : title); // 标题
                jsonObject.put("content", TextUtils.isEmpty(content) ? "" : content); // 收藏内容
                jsonObject.put("other", TextUtils.isEmpty(other) ? "" : other); // 其他信息
                jsonObject.put("nickName", nickname); // 用户名
                OnairCollect.getBaseMessage(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends a share event with the read fields plus shareDest, which defaults to "" when empty.
     * The parameter order puts other before nickname, unlike read and collect, so callers must
     * pass them in that order; ShareGridClickUtil passes null for other, which is sent as "".
     */
    public static void share(
            Context context,
            @NotNull String userid, // 用户id(不可为空)
            String domain, // 域名
            String url, // 文章链接
            String title, // 标题
            String content, // 内容
            String other,
            String nickname, // 用户名
            String shareDest
    ) {
        if (!TextUtils.isEmpty(context.getResources().getString(R.string.xinaotesdk_companyId))) {
            init(context);
            JSONObject jsonObject = new JSONObject();
            try {
                String appcode = context.getResources().getString(R.string.xinaotesdk_appcode);
                String companyid = context.getResources().getString(R.string.xinaotesdk_companyId);
                jsonObject.put("appCode", appcode);
                jsonObject.put("companyId", companyid);
                jsonObject.put("eventType", EVENT_TYPE_SHARE);
                jsonObject.put("eventTime", new SimpleDateFormat(DATETIME_FORMATTER_PATTEREN).format(System.currentTimeMillis()));
                jsonObject.put("userId", userid); // 用户id
                jsonObject.put("domain", TextUtils.isEmpty(domain) ? "" : domain); // 域名
                jsonObject.put("url", TextUtils.isEmpty(url) ? "" : url); // 文章链接
                jsonObject.put("title", TextUtils.isEmpty(title) ? "" : title); // 标题
                jsonObject.put("content", TextUtils.isEmpty(content) ? "" : content); // 分享内容
                jsonObject.put("other", TextUtils.isEmpty(other) ? "" : other); // 其他信息
                jsonObject.put("shareDest", TextUtils.isEmpty(shareDest) ? "" : shareDest); // 分享其他应用
                jsonObject.put("nickName", nickname); // 用户名
                OnairCollect.getBaseMessage(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Joins appName, the device's Build.MODEL and comId with '-' in that order; see the example at
     * init.
     */
    private static String getAppCode(String appName, String comId) {
        StringBuilder builder = new StringBuilder(appName);
        builder.append('-');
        builder.append(Build.MODEL);
        builder.append('-');
        builder.append(comId);
        return builder.toString();
    }
}
