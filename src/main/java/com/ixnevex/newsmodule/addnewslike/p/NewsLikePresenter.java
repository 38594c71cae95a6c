/*
 * Holds whether the shown article is liked, and the invoker that changes that state.
 */
package com.ixnevex.newsmodule.addnewslike.p;

import android.content.Context;

import com.hqy.app.user.model.UserInfo;
import com.ixnevex.appfactory.server.AppFactoryServer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;

/**
 * 点赞: isSupport is 1 while the article is liked, else 0.
 */
public class NewsLikePresenter {

    /**
     * Built with this presenter, so the invoker's calls set isSupport here.
     */
    public AddLikeDataInvoke addLikeDataInvoke;
    private int isSupport;

    public NewsLikePresenter(Context context, ArticleItem data) {
        addLikeDataInvoke = new AddLikeDataInvoke(this);
        UserInfo userInfo = UserInfo.getUserInfo(context);
        // A signed-out user starts at 0 without asking the server, because && stops early;
        // otherwise isLiked decides.
        isSupport = userInfo.isLogin() && AppFactoryServer.isLiked(data.getId(), userInfo.getUserid()) ? 1 : 0;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }
}
