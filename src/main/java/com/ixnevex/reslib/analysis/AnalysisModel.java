/*
 * Maps a news type code to the short label that the analytics logs use.
 */
package com.ixnevex.reslib.analysis;

import com.ixnevex.model.news.NewsType;

public class AnalysisModel {

    /**
     * The label of a news type.
     */
    public static String getNewsFromSystem(int type) {
        // The cases need NewsType's values to be compile-time constants, and two equal values
        // would not compile.
        switch (type) {
            case NewsType.NEWS:
                return "news";
            case NewsType.PHOTOS:
                return "photos";
            case NewsType.LIVE:
                return "live";
            case NewsType.LINK:
                return "link";
            case NewsType.VIDEO:
                return "video";
            case NewsType.BROKE:
                return "broke";
            case NewsType.TOPIC:
                return "topic";
            case NewsType.FM:
                return "fm";
            case NewsType.AUDIO:
                return "audio";
            case NewsType.MICRO_LIVE:
                return "microlive";
            case NewsType.LINK_Interact:
                return "interact";
            case NewsType.ACTIVITY:
                return "activity";
            // Any code not listed, negative or unknown, gives "other", so the result is never
            // null.
            default:
                return "other";
        }
    }
}
