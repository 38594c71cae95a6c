/*
 * Sends like and unlike calls for a user, then copies the outcome into the presenter that owns
 * this object.
 */
package com.ixnevex.newsmodule.addnewslike.m;

import com.ixnevex.appfactory.server.AppFactoryServer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;

/**
 * Adds or cancels a like on the server, then sets the presenter's state.
 */
public class AddLikeDataInvoke {

    private final NewsLikePresenter presenter;

    public AddLikeDataInvoke(NewsLikePresenter presenter) {
        this.presenter = presenter;
    }

    public void addNewsLike(ArticleItem data, String userid) {
        AppFactoryServer.addLike(data.getId(), userid);
        // The state becomes 1 only after addLike returns; if addLike throws, the state stays
        // unchanged.
        presenter.setIsSupport(1);
    }

    public void cancelNewsLike(int id, String userid) {
        AppFactoryServer.cancelLike(id, userid);
        presenter.setIsSupport(0);
    }
}
