/*
 * Holds the server's app config in one static slot; every caller reads that slot, and the host
 * replaces the whole object.
 */
package com.ixnevex.reslib.enums;

import android.content.Context;

import com.ixnevex.interactsdk.model.Ambush;

import java.util.List;

/**
 * The app config that the server sends; the host sets it once it has arrived.
 */
public class AppFactoryGlobalConfig {

    /**
     * Starts as an empty object, so before any set the getters return null instead of failing.
     */
    private static ServerAppConfigInfo serverAppConfigInfo = new ServerAppConfigInfo();

    public static ServerAppConfigInfo getAppServerConfigInfo(Context context) {
        return serverAppConfigInfo;
    }

    public static void setAppServerConfigInfo(ServerAppConfigInfo configInfo) {
        serverAppConfigInfo = configInfo;
    }

    public static class ServerAppConfigInfo {

        private OtherConfig otherFunction;
        private List<Ambush> memberAmbush;
        public int touristSupport;
        private String article_summary;

        public OtherConfig getOtherFunction() {
            return otherFunction;
        }

        public List<Ambush> getMemberAmbush() {
            return memberAmbush;
        }

        public String getArticle_summary() {
            return article_summary;
        }

        public static class OtherConfig {

            /**
             * Static, so Gson skips it when parsing; code sets it, it is shared by every config,
             * and the tests reset it after each case.
             */
            public static boolean needInterestLabels;

            private int bind_mobile;

            public int getBind_mobile() {
                return bind_mobile;
            }
        }
    }
}
