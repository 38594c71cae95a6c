/*
 * Turns a tap on a share-grid cell into an action: opening the comment screen, copying a cleaned
 * article link, sharing to a social platform and reporting that share, or adding or cancelling a
 * like. The public ShareGridClickHandle overloads find the cell's label, either by position in the
 * grid data or as a given string, and all pass it to shareHandle. share builds the platform
 * payload from the article's title, summary, getShareLogo and a URL rewritten by
 * handleShareUrlParam. ShareGridClickHandleBitmap is a separate entry for a bitmap grid. All
 * members are static and keep no state between calls.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hqy.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.utils.WebUrlContractParam;
import com.ixnevex.model.utils.WebViewUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.reslib.analysis.AnalysisModel;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 点赞、评论、分享等处理。
 */

public class ShareGridClickUtil {


    /**
     * 根据事件类型来响应对应的跳转事件。
     */
    public static void ShareGridClickHandle(CollectionController collectionController, ShareGridDataUtil shareGridDataUtil, int position, ArticleItem data, CatalogItem mCatalogItem, Activity mContext, NewsLikePresenter newsLikePresenter) {
        // The label of the tapped cell is the key that every branch of shareHandle compares
        // against.
        String tag = shareGridDataUtil.BaseShareGridData.get(position).label;

        // Collect and cancel-collect both go to the same collection() call; the label still
        // reaches shareHandle, which has no branch for either label, so nothing else runs for
        // them.
        if (ShareGridDataUtil.Collection.equals(tag) || ShareGridDataUtil.CancelCollection.equals(tag)) {
            collectionController.collection();
        }

        shareHandle(tag, data, mCatalogItem, mContext, newsLikePresenter);
    }

    /**
     * Unlike the first overload, collect and cancel-collect labels trigger nothing here, because
     * shareHandle does not match them.
     */
    public static void ShareGridClickHandle(ShareGridDataUtil shareGridDataUtil, int position, ArticleItem data, CatalogItem mCatalogItem, Activity mContext, NewsLikePresenter newsLikePresenter) {
        String tag = shareGridDataUtil.BaseShareGridData.get(position).label;

        shareHandle(tag, data, mCatalogItem, mContext, newsLikePresenter);
    }

    /**
     * Takes the label directly, for callers that already know the action and have no grid
     * position.
     */
    public static void ShareGridClickHandle(String tag, ArticleItem data, CatalogItem mCatalogItem, Activity mContext, NewsLikePresenter newsLikePresenter) {
        shareHandle(tag, data, mCatalogItem, mContext, newsLikePresenter);
    }

    private static void shareHandle(String tag, ArticleItem data, CatalogItem mCatalogItem, Activity mContext, NewsLikePresenter newsLikePresenter) {
        // The user is read once per tap; userId and the display name are used only by the share
        // reports below.
        UserInfo userInfo = UserInfo.getUserInfo(mContext);
        String userId = userInfo.getUserid();
        // Display name: the nickname, or the username when the nickname is empty.
        String username = TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUsername() : userInfo.getNickname();
        if (ShareGridDataUtil.Comment.equals(tag)) {
            Intent intent = new Intent();
            // The whole article goes to the comment screen under the key "data"; no null check is
            // made here.
            intent.putExtra("data", data);
            intent.setClass(mContext, CommentActivity.class);
            mContext.startActivity(intent);

        } else if (ShareGridDataUtil.CopyLink.equals(tag)) {
            // Copying needs an article with a non-empty URL; the copied text is the cleaned share
            // URL, not the raw one.
            if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                 Utility.copyText(handleShareUrlParam(data.getUrl()), mContext);
                ToastUtil.show(mContext, R.string.copylink_success);
            } else {
                ToastUtil.show(mContext, R.string.copylink_failed);
            }
        } else if (ShareGridDataUtil.WeiXinFriend.equals(tag)) {

            // Every share branch opens the platform share first, then reports the event with a
            // platform label as shareDest. A null article only fails the share and reports nothing.
            share(SHARE_MEDIA.WEIXIN, data, mContext);
            // The report's domain comes from the article URL, and the content argument is the
            // article body.
            if (data != null) OnairCollectUtil.share(mContext, userId, DomainUtil.getDomain(data.getUrl()), data.getUrl(), data.getTitle(), data.getContent(), null, username, "微信");
        } else if (ShareGridDataUtil.WeiXinCircle.equals(tag)) {

            share(SHARE_MEDIA.WEIXIN_CIRCLE, data, mContext);
            if (data != null) OnairCollectUtil.share(mContext, userId, DomainUtil.getDomain(data.getUrl()), data.getUrl(), data.getTitle(), data.getContent(), null, username, "朋友圈");
        } else if (ShareGridDataUtil.SinaWeiBo.equals(tag)) {
            share(SHARE_MEDIA.SINA, data, mContext);
            if (data != null) OnairCollectUtil.share(mContext, userId, DomainUtil.getDomain(data.getUrl()), data.getUrl(), data.getTitle(), data.getContent(), null, username, "微博");
        } else if (ShareGridDataUtil.QQ.equals(tag)) {
            share(SHARE_MEDIA.QQ, data, mContext);
            if (data != null) OnairCollectUtil.share(mContext, userId, DomainUtil.getDomain(data.getUrl()), data.getUrl(), data.getTitle(), data.getContent(), null, username, "QQ");
        } else if (ShareGridDataUtil.QQZone.equals(tag)) {
            share(SHARE_MEDIA.QZONE, data, mContext);
            if (data != null) OnairCollectUtil.share(mContext, userId, DomainUtil.getDomain(data.getUrl()), data.getUrl(), data.getTitle(), data.getContent(), null, username, "QQ空间");
        } else if (ShareGridDataUtil.RenRen.equals(tag)) {
            share(SHARE_MEDIA.RENREN, data, mContext);
            if (data != null) OnairCollectUtil.share(mContext, userId, DomainUtil.getDomain(data.getUrl()), data.getUrl(), data.getTitle(), data.getContent(), null, username, "人人网");
        } else if (ShareGridDataUtil.Likes.equals(tag)) {

            // Likes with no presenter return silently, before any login check.
            if (newsLikePresenter == null) return;
            if (userInfo.isLogin()) {
                if (newsLikePresenter != null) {
                    // 0 means not yet liked, so a like is added; 1 cancels it; any other value
                    // does nothing.
                    if (newsLikePresenter.getIsSupport() == 0) { //获取是否点赞
                        newsLikePresenter.addLikeDataInvoke.addNewsLike(data, userInfo.getUserid());
                    } else if (newsLikePresenter.getIsSupport() == 1) {
                        newsLikePresenter.addLikeDataInvoke.cancelNewsLike(data.getId(), userInfo.getUserid());
                    }
                }
            } else {
                // A logged-out user can only add a like, with an empty user id, when the server
                // config sets touristSupport to 1; otherwise the user is sent to log in.
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).touristSupport == 1) {
                    newsLikePresenter.addLikeDataInvoke.addNewsLike(data, "");
                } else {
                    intoLogin(mContext);
                }
            }
        }

    }


    /**
     * 处理Bitmap分享
     */
    public static void ShareGridClickHandleBitmap(ShareGridDataUtil shareGridDataUtil, int position, Activity mContext, NewsLikePresenter newsLikePresenter) {
        // This entry resolves the label the same way but takes no article, so no share, copy or
        // report happens from it.
        String tag = shareGridDataUtil.BaseShareGridData.get(position).label;
        UserInfo mUserInfo = UserInfo.getUserInfo(mContext);

        if (ShareGridDataUtil.CancelCollection.equals(tag)) {
            if (!mUserInfo.isLogin()) {
                // For a logged-out user, either collect label sets the user id on the fetched
                // UserInfo to the literal "UserInfo".
                mUserInfo.setUserid("UserInfo");
            }
        } else if (ShareGridDataUtil.Collection.equals(tag)) {
            if (!mUserInfo.isLogin()) {
                mUserInfo.setUserid("UserInfo");
            }
        } else if (ShareGridDataUtil.Comment.equals(tag)) {
            // Unlike shareHandle, this comment intent carries no article extra.
            Intent intent = new Intent();
            intent.setClass(mContext, CommentActivity.class);
            mContext.startActivity(intent);
        } else if (ShareGridDataUtil.CopyLink.equals(tag)) {

        } else if (ShareGridDataUtil.WeiXinFriend.equals(tag)) {
        } else if (ShareGridDataUtil.WeiXinCircle.equals(tag)) {
        } else if (ShareGridDataUtil.SinaWeiBo.equals(tag)) {
        } else if (ShareGridDataUtil.QQ.equals(tag)) {
        } else if (ShareGridDataUtil.QQZone.equals(tag)) {
        } else if (ShareGridDataUtil.RenRen.equals(tag)) {
        } else if (ShareGridDataUtil.Likes.equals(tag)) {

            // Likes here only prompt a logged-out user to log in; for a logged-in user the
            // branches take no action.
            if (!mUserInfo.isLogin()) {
                intoLogin(mContext);
            } else {
                if (newsLikePresenter == null) return;
                if (newsLikePresenter != null) {
                    if (newsLikePresenter.getIsSupport() == 0) { //获取是否点赞

                    } else if (newsLikePresenter.getIsSupport() == 1) {

                    }
                }
            }
        }

    }


    /**
     * 分享
     */
    public static void share(SHARE_MEDIA share_media, ArticleItem data, Activity context) {
        // A null article shows the share-failed toast and reports nothing.
        if (data != null) {
            AnalysisUtils.shareAnalysis(context, share_media.toString(), data);
            // The share is recorded before the share UI opens. Logged-out users are reported with
            // user id "0" and an empty name, and the article id is sent as a string.
            DataInvokeUtil.shareStatistics(data.getId()+"", AnalysisModel.getNewsFromSystem(data.getType()), share_media.toString(), (UserInfo.isLogin(context) ? UserInfo.getUserInfo(context).getUserid() : "0"), (UserInfo.isLogin(context) ? UserInfo.getUserInfo(context).getUsername() : ""), null, new BaseMessageReciver());
            String summary = "";
            try {
                if (data.getType() == NewsType.PHOTOS) {
                    JSONArray imgs = new JSONArray(data.getImage());
                    if (imgs.length() > 0) {
                        summary = imgs.optJSONObject(0).optString("src");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The default summary is empty for articles with fromComponent 1; otherwise it is the
            // app-wide article summary from the server config.
            String defSummary = data.getFromComponent() == 1 ? "" : AppFactoryGlobalConfig.getAppServerConfigInfo(context).getArticle_summary();
            // Summary order: the article's own summary, then the default, then the placeholder "
            // \t", so the summary is never empty. Example: empty summary and fromComponent 1 gives
            // " \t".
            summary = !TextUtils.isEmpty(data.getSummary()) ? data.getSummary() : (TextUtils.isEmpty(defSummary) ? " \t" : defSummary);
            String title = null;
            // For fromComponent 1 with type LINK, share_title and share_abstract replace the title
            // and summary whenever they are non-empty.
            if (data.getFromComponent() == 1 && data.getType() == NewsType.LINK) {
                // Both null and empty share titles fall back to the article title, and an empty
                // result becomes " \t" below.
                title = data.getShare_title() != null && !TextUtils.isEmpty(data.getShare_title()) ? data.getShare_title() : data.getTitle();
                summary = data.getShare_abstract() != null && !TextUtils.isEmpty(data.getShare_abstract()) ? data.getShare_abstract() : summary;
                if (TextUtils.isEmpty(title)) {
                    title = " \t";
                }
                // The link starts as the article URL, and the logo comes from getShareLogo.
                SocialShareInfo shareInfo = new SocialShareInfo(data.getUrl(), title, summary, getShareLogo(data));
                // For WeChat friend or circle shares, type ACTIVITY swaps the link for the wechat
                // URL, but only when that URL is set.
                if ((share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) && data.getType() == NewsType.ACTIVITY && !TextUtils.isEmpty(data.getWechatUrl())) {
                    shareInfo.shareUrl = data.getWechatUrl();
                }
                // Cleaning runs after any URL substitution, so a substituted URL loses user
                // parameters too and gains share=true.
                shareInfo.shareUrl = handleShareUrlParam(shareInfo.shareUrl);
                SocialShareControl.share(context, share_media, shareInfo);
            } else if (data.getType() == NewsType.LINK_Interact) {
                title = data.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = " \t";
                }
                // The summary here is the one chosen above; LINK_Interact has no share_title or
                // share_abstract override.
                SocialShareInfo shareInfo = new SocialShareInfo(data.getUrl(), title, summary, getShareLogo(data));
                // The URL given to the constructor is always replaced in this switch.
                switch (share_media) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                        // For LINK_Interact, WeChat targets use the redirect URL and all other
                        // targets use the article URL. An empty redirect URL ends up as "" after
                        // handleShareUrlParam.
                        shareInfo.shareUrl = data.getRedirectUrl();
                        break;
                    default:
                        shareInfo.shareUrl = data.getUrl();
                        break;

                }
                // handleShareUrlParam returns "" for an empty redirect URL, so it never passes
                // null on.
                shareInfo.shareUrl = handleShareUrlParam(shareInfo.shareUrl);
                SocialShareControl.share(context, share_media, shareInfo);

            } else {
                title = data.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = " \t";
                }
                SocialShareInfo shareInfo = new SocialShareInfo(data.getUrl(), title, summary, getShareLogo(data));
                // For every type that is not LINK_Interact and not the fromComponent 1 LINK case,
                // ACTIVITY articles shared to WeChat use the wechat URL when it is set.
                if ((share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) && data.getType() == NewsType.ACTIVITY && !TextUtils.isEmpty(data.getWechatUrl())) {
                    shareInfo.shareUrl = data.getWechatUrl();
                }
                shareInfo.shareUrl = handleShareUrlParam(shareInfo.shareUrl);
                SocialShareControl.share(context, share_media, shareInfo);
            }
        } else {
            ToastUtil.show(context, R.string.share_failed);
        }
    }

    /**
     * Prefers a non-empty share_logo from the custom columns, then the article logo; returns null
     * for a null article.
     */
    protected static String getShareLogo(ArticleItem data) {
        String logo = null;
        if (data != null) {
            if (data.getCustomColumns() != null && !TextUtils.isEmpty(data.getCustomColumns().getShare_logo())) {
                logo = data.getCustomColumns().getShare_logo();
            } else {
                logo = data.getLogo();
            }
        }
        return logo;
    }

    public static String handleShareUrlParam(String _shareUrl) {
        String shareUrl = "";
        if (!TextUtils.isEmpty(_shareUrl)) {
            Map<String, String> args = WebViewUtils.getUrlParms(_shareUrl);
            // User parameters stay only when appfactoryHaveUser is exactly "true"; any other
            // value, or no such key, removes them.
            if (args.containsKey("appfactoryHaveUser")) {
                if (!"true".equals(args.get("appfactoryHaveUser"))) {
                    removeKey(args, "userName", "nickname", "avatar", "mobile", "token", "uid", "userid");
                }
            } else {
                removeKey(args, "userName", "nickname", "avatar", "mobile", "token", "uid", "userid");
            }
            // These share-setup keys and mfSign are removed in every case, and share=true is added
            // or overwritten.
            removeKey(args, "app_share_title", "app_share_summary", "app_share_logo", "mfSign");
            args.put("share", "true");
            //去掉多余的 参数
            String baseUrl = !TextUtils.isEmpty(_shareUrl) && _shareUrl.contains("?") ? _shareUrl.substring(0, _shareUrl.indexOf("?")) : _shareUrl;
            String params = WebUrlContractParam.parseMap2HTTPParam(args);
            shareUrl = baseUrl.concat("?").concat(params);
        }
        return shareUrl;
    }

    /**
     * Changes the given map in place, skips empty keys and ignores keys that are absent.
     */
    protected static void removeKey(Map<String, String> args, String... keys) {
        if (keys != null && keys.length > 0) {

            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && args.containsKey(key)) {
                    args.remove(key);
                }
            }
        }
    }

    /**
     * 登陆
     */
    protected static void intoLogin(Context mContext) {
        // Shows the please-login toast before starting the login flow.
        ToastUtil.show(mContext, R.string.please_login);
        LoginUtils.invokeLogin(mContext);
    }


}
