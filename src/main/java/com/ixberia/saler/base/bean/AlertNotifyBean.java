package com.ixberia.saler.base.bean;

/**
 * A notice shown once in a dialog on the main screen.
 */
public class AlertNotifyBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
