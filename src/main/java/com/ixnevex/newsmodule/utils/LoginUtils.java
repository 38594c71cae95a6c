/*
 * Starts the host app's login activity by its class name.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnevex.reslib.util.ModuleReferenceConfig;

public class LoginUtils {

    /**
     * Opens the host's login screen.
     */
    public static void invokeLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, ModuleReferenceConfig.LoginActivity);
        // Android requires a new task when an activity is started from a context that is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
