// Stand-in for cn.udesk.UdeskSDKManager (Udesk chat SDK, not served by any registry here). There is no
// chat service: entryChat keeps the config and token it is handed, where the app's part ends, and opens
// no connection or screen.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    private UdeskConfig udeskConfig;
    private String sdkToken;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        this.udeskConfig = config;
        this.sdkToken = sdkToken;
    }

    public UdeskConfig getUdeskConfig() {
        return udeskConfig;
    }

    public String getSdkToken() {
        return sdkToken;
    }
}
