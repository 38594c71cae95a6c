/*
 * Logs a share event with the platform, the article id and its type label from AnalysisModel.
 */
package com.ixnevex.reslib.analysis;

import android.content.Context;
import android.util.Log;

import com.ixnevex.model.news.ArticleItem;

public class AnalysisUtils {

    public static void shareAnalysis(Context context, String platform, ArticleItem item) {
        Log.i("AnalysisUtils", "share " + platform + " " + item.getId() + " " + AnalysisModel.getNewsFromSystem(item.getType()));
    }
}
