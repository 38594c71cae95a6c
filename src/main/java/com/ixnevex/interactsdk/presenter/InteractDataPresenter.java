package com.ixnevex.interactsdk.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixnevex.appfactory.server.AppFactoryServer;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;

/**
 * Loads an ambush detail and answers the view on the main thread.
 */
public class InteractDataPresenter {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InteractDataIView view;

    public InteractDataPresenter(InteractDataIView view, Context context) {
        this.view = view;
    }

    public void loadAmbushDetailData(String id) {
        final AmbushDetail detail = AppFactoryServer.getAmbushDetail(id);
        handler.post(() -> {
            if (view == null) {
                return;
            }
            if (detail != null) {
                view.showInteractData(detail);
            } else {
                view.noInteract();
            }
        });
    }

    /**
     * Drops the view, so an answer that comes later reaches nobody.
     */
    public void destory() {
        view = null;
    }
}
