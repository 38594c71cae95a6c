/*
 * Fetches subscription accounts and hands them straight to the callback.
 */
package com.ixnevex.model.login;

import com.ixnevex.appfactory.server.AppFactoryServer;

/**
 * Asks the server for the subscription accounts.
 */
public class SubUserInvoker {

    private final SubUserDataInvokeCallBack callBack;

    public SubUserInvoker(SubUserDataInvokeCallBack callBack) {
        this.callBack = callBack;
    }

    public void getSubFindPage(String userid, String token, int page, String keyword) {
        // The answer goes to the callback on this same thread, before this method returns.
        callBack.onSubFindPage(userid, AppFactoryServer.getSubAccounts(page, keyword));
    }
}
