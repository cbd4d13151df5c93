// Stand-in for com.amap.api.services.core.AMapException (AMap search SDK; plain stand-in, see PoiSearch):
// the result codes PoiSearch reports, with AMap's numbers.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
}
