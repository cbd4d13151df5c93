package com.ixberia.saler.base.bean;

/**
 * One entry of a pick-from-list menu. Built locally, not read from the server.
 */
public class MenuEditEntity {
    private String title;
    private String value;

    public MenuEditEntity(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }
}
