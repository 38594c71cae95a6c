package com.ixnevex.umeng_social_sdk_res_lib;

/**
 * What a share sends; shareUrl starts as the url.
 */
public class SocialShareInfo {

    public String url;
    public String title;
    public String summary;
    public String logo;
    public String shareUrl;

    public SocialShareInfo(String url, String title, String summary, String logo) {
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.logo = logo;
        this.shareUrl = url;
    }
}
