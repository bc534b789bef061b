// Stand-in for Huawei SDK's HMSPackageManager (the SDK is not served by any registry here): names
// the HMS Core package and asks the device's package manager what state it is in, so a phone
// without Huawei Mobile Services answers NOT_INSTALLED.
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class HMSPackageManager {
    private final Context context;

    private HMSPackageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HMSPackageManager getInstance(Context context) {
        // Makes a new instance on each call, where the SDK hands out one shared instance.
        return new HMSPackageManager(context);
    }

    public String getHmsPackageName() {
        return "com.huawei.hwid";
    }

    public PackageManagerHelper.PackageStates getHmsPackageStates() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(getHmsPackageName(), 0);
            return info.enabled ? PackageManagerHelper.PackageStates.ENABLED : PackageManagerHelper.PackageStates.DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return PackageManagerHelper.PackageStates.NOT_INSTALLED;
        }
    }
}
