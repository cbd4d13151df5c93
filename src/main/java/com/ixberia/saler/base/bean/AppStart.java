package com.ixberia.saler.base.bean;

/**
 * Start-up data for the splash screen.
 */
public class AppStart {
    private AdsBean ads;

    public AdsBean getAds() {
        return ads;
    }

    public static class AdsBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
