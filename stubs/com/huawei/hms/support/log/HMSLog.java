// Stand-in for Huawei SDK's HMSLog (the SDK is not served by any registry here): writes to logcat.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
