package com.ixnevex.reslib.util;

import com.ixnevex.appfactory.server.AppFactoryServer;
import com.ixnevex.model.news.BaseMessageReciver;

public class DataInvokeUtil {

    /**
     * 分享统计: sends the share to the server and hands its answer, the article's share count, to
     * the receiver.
     */
    public static void shareStatistics(String id, String from, String platform, String userid, String username, String other, BaseMessageReciver reciver) {
        try {
            reciver.onSuccess(String.valueOf(AppFactoryServer.recordShare(id, from, platform, userid, username, other)));
        } catch (RuntimeException e) {
            reciver.onError(e);
        }
    }
}
