/*
 * Handles the collect action for one article. A signed-out user is sent to login. Otherwise the
 * collection is toggled on the server, and when the toggle returns true the article is reported to
 * OnairCollect.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.hqy.app.user.model.UserInfo;
import com.ixnevex.appfactory.server.AppFactoryServer;
import com.ixnevex.model.news.ArticleItem;

/**
 * 收藏: collects the article for the signed-in user, or drops it when it is collected.
 */
public class CollectionController {

    private final Activity mContext;
    private final ArticleItem data;

    public CollectionController(Activity context, ArticleItem data) {
        this.mContext = context;
        this.data = data;
    }

    public void collection() {
        UserInfo userInfo = UserInfo.getUserInfo(mContext);
        // Nothing reaches the server for a signed-out user.
        if (!userInfo.isLogin()) {
            ShareGridClickUtil.intoLogin(mContext);
            return;
        }
        if (AppFactoryServer.toggleCollection(data.getId(), userInfo.getUserid())) {
            // The nickname is used when set; a null or empty one falls back to the username.
            String username = TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getUsername() : userInfo.getNickname();
            // The domain is the url's host, or "" when the url is empty.
            OnairCollectUtil.collect(mContext, userInfo.getUserid(), DomainUtil.getDomain(data.getUrl()), data.getUrl(), data.getTitle(), data.getContent(), username, null);
        }
    }
}
