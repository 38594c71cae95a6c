/*
 * Shares text through Android's chooser instead of a platform SDK; the platform value only names
 * the chooser.
 */
package com.ixnevex.umeng_social_sdk_res_lib;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Opens Android's share sheet for a share.
 */
public class SocialShareControl {

    public static void share(Activity activity, SHARE_MEDIA platform, SocialShareInfo shareInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        // The body is the summary, a line break, then shareUrl, which starts as the article url.
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.summary + "\n" + shareInfo.shareUrl);
        activity.startActivity(Intent.createChooser(intent, platform.toString()));
    }
}
