// Stand-in for cn.jpush.android.service.JCommonService (JPush Android client, not served by any registry
// here): a plain Service that nothing binds to, since there is no push connection.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
