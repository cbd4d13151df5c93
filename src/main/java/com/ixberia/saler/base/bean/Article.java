/*
 * Read-only holder for one banner article, giving its title, link and main picture through
 * getters, with no setters.
 */
package com.ixberia.saler.base.bean;

/**
 * A recommended article on the home banner.
 */
public class Article {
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
