/*
 * Shows a short toast from a string resource through Utility.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.ixnevex.assembly.util.Utility;

public class ToastUtil {

    public static void show(Context context, int resId) {
        Utility.showToast(context, resId);
    }
}
