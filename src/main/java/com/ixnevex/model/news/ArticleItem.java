/*
 * Holds one article as Gson fills it from the server's JSON, matching keys to field names; it is
 * Serializable so it can travel in an intent extra, as CommentActivity reads it from "data".
 */
package com.ixnevex.model.news;

import java.io.Serializable;

/**
 * An article as the server's JSON gives it.
 */
public class ArticleItem implements Serializable {

    /**
     * Server id of the article; the like and collection calls send it.
     */
    private int id;
    /**
     * News type code; AnalysisModel turns it into a label such as "video", and an unlisted code
     * becomes "other".
     */
    private int type;
    private int fromComponent;
    private String url;
    private String title;
    private String content;
    private String image;
    private String summary;
    /**
     * The snake-case fields keep the JSON key names, since Gson matches keys to field names.
     */
    private String share_title;
    private String share_abstract;
    private String wechatUrl;
    private String redirectUrl;
    private String logo;
    /**
     * Nested JSON object; null when the server sends none.
     */
    private CustomColumns customColumns;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getFromComponent() {
        return fromComponent;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The images as a JSON array text.
     */
    public String getImage() {
        return image;
    }

    public String getSummary() {
        return summary;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_abstract() {
        return share_abstract;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getLogo() {
        return logo;
    }

    public CustomColumns getCustomColumns() {
        return customColumns;
    }

    public static class CustomColumns implements Serializable {

        private String share_logo;

        public String getShare_logo() {
            return share_logo;
        }
    }
}
