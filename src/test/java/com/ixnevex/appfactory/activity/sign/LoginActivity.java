package com.ixnevex.appfactory.activity.sign;

import android.app.Activity;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's login screen in the tests; its resources answer the strings put in {@link #strings}.
 */
public class LoginActivity extends Activity {

    public static final Map<Integer, String> strings = new HashMap<>();

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (strings.isEmpty()) {
            return resources;
        }
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int id) {
                return strings.containsKey(id) ? strings.get(id) : super.getString(id);
            }
        };
    }
}
