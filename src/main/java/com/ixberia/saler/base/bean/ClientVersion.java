/*
 * Version details with getters only: a version code and a download string, a content text and an
 * int isUpdate flag. There are no setters, so the fields are filled without them.
 */
package com.ixberia.saler.base.bean;

public class ClientVersion {
    private String versionCode;
    private String download;
    private String content;
    private int isUpdate;

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownload() {
        return download;
    }

    public String getContent() {
        return content;
    }
}
