// Stand-in for Huawei Push SDK's HmsMsgService (the SDK is not served by any registry here): the
// service HMS Core binds to hand over notification messages. It holds no self-show helpers, like
// the SDK on a phone without Huawei Mobile Services.
package com.huawei.hms.support.api.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMsgService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
