// Stand-in for Huawei Push SDK's HmsMessageService (the SDK is not served by any registry here):
// the service an app extends to get data messages and new tokens. On a phone without Huawei Mobile
// Services nothing calls it, so its callbacks do nothing until an app overrides them.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder; the SDK's service returns its messenger's binder.
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
