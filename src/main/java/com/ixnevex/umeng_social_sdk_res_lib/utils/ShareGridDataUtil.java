/*
 * Builds the list of share grid entries from label tags, keeping the order in which they are
 * given.
 */
package com.ixnevex.umeng_social_sdk_res_lib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the share grid, in the order of the tags it is given.
 */
public class ShareGridDataUtil {

    /**
     * Each constant is a label string; passing some of them to the constructor picks the grid's
     * entries and sets their order.
     */
    public static final String Collection = "收藏";
    public static final String CancelCollection = "取消收藏";
    public static final String Comment = "评论";
    public static final String CopyLink = "复制链接";
    public static final String WeiXinFriend = "微信好友";
    public static final String WeiXinCircle = "朋友圈";
    public static final String SinaWeiBo = "新浪微博";
    public static final String QQ = "QQ";
    public static final String QQZone = "QQ空间";
    public static final String RenRen = "人人网";
    public static final String Likes = "点赞";

    /**
     * Public and mutable; only the constructor fills it.
     */
    public List<ShareGridData> BaseShareGridData = new ArrayList<>();

    /**
     * No tags give an empty list, and a repeated tag gives repeated entries.
     */
    public ShareGridDataUtil(String... tags) {
        for (String tag : tags) {
            BaseShareGridData.add(new ShareGridData(tag));
        }
    }

    public static class ShareGridData {

        public String label;

        public ShareGridData(String label) {
            this.label = label;
        }
    }
}
