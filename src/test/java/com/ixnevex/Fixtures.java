/*
 * Test helpers that build models and the global config from JSON with Gson, save a signed-in user,
 * and read the lines logged under the OnairCollect tag.
 */
package com.ixnevex;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.hqy.app.user.model.UserInfo;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/**
 * Fills models as the server's JSON does, and reads what reached the collection stand-in.
 */
public class Fixtures {

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static void config(String json) {
        // Replaces the global config, so each test starts from the JSON it passes; "{}" leaves
        // every field at its default.
        AppFactoryGlobalConfig.setAppServerConfigInfo(fromJson(json, AppFactoryGlobalConfig.ServerAppConfigInfo.class));
    }

    public static void signIn(Context context, String json) {
        fromJson(json, UserInfo.class).saveUserInfo(context);
    }

    /** The messages that reached OnairCollect, each as the app code and its JSON. */
    public static List<ShadowLog.LogItem> messages() {
        return ShadowLog.getLogsForTag("OnairCollect");
    }

    public static JSONObject lastMessage() throws JSONException {
        List<ShadowLog.LogItem> logs = messages();
        // Takes the newest entry; an empty log throws IndexOutOfBoundsException.
        String line = logs.get(logs.size() - 1).msg;
        // Drops the text up to the first space, which is the app code, and parses the rest: "x
        // {\"a\":1}" gives {"a":1}.
        return new JSONObject(line.substring(line.indexOf(' ') + 1));
    }

    public static void assertStarted(String className, Intent intent) {
        assertEquals(className, intent.getComponent().getClassName());
    }
}
