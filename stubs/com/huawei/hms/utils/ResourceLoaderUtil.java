// Stand-in for Huawei SDK's ResourceLoaderUtil (the SDK is not served by any registry here): holds
// the context the SDK loads its resources with.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context mContext;

    public static Context getmContext() {
        return mContext;
    }

    public static void setmContext(Context context) {
        mContext = context;
    }
}
