package com.ixnevex.newsmodule.utils;

import android.net.Uri;
import android.text.TextUtils;

public class DomainUtil {

    /**
     * The host of the url; no url gives "".
     */
    public static String getDomain(String url) {
        return TextUtils.isEmpty(url) ? "" : Uri.parse(url).getHost();
    }
}
