// Stand-in for the OnairCollect event-collection SDK, which no registry serves: it "sends" each
// message by writing one log line (tag OnairCollect) with the app code that init gave it.
package com.cdvcloud.collect;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class OnairCollect {

    private static String appCode;

    public static void init(Context context, String appCode, String companyId) {
        OnairCollect.appCode = appCode;
    }

    public static void getBaseMessage(JSONObject message) {
        Log.i("OnairCollect", appCode + " " + message);
    }
}
