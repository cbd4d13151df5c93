package com.ixberia.saler.base.bean;

/**
 * An event ad shown above the water tickets on the home page.
 */
public class Advertisement {
    private String title;
    private String article_url;
    private String main_pic_url;

    public String getTitle() {
        return title;
    }

    public String getArticle_url() {
        return article_url;
    }

    public String getMain_pic_url() {
        return main_pic_url;
    }
}
