/*
 * String keys that name two bus events, one for bill refresh and one for app download.
 */
package com.ixberia.saler.base;

public class RxBusKey {

    public static final String BILL_REFRESH = "bill_refresh";
    public static final String APP_DOWNLOAD = "app_download";
}
