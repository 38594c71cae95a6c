package com.ixnevex.model.news;

import android.util.Log;

/**
 * Receives a server answer; this base one logs it.
 */
public class BaseMessageReciver {

    public void onSuccess(String message) {
        Log.i("BaseMessageReciver", message);
    }

    public void onError(Exception e) {
        Log.e("BaseMessageReciver", "request failed", e);
    }
}
