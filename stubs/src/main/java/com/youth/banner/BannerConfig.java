// Stand-in for com.youth.banner.BannerConfig (youth Banner 1.4.x, not served by any registry here):
// the indicator style and gravity values Banner takes, with the library's numbers.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
