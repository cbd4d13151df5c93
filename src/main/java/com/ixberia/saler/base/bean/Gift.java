package com.ixberia.saler.base.bean;

import java.io.Serializable;

/**
 * A member gift that can go with an order.
 */
public class Gift implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
