// Stand-in for Huawei SDK's PackageManagerHelper (the SDK is not served by any registry here): only
// the states a package can be in.
package com.huawei.hms.utils;

public class PackageManagerHelper {
    public enum PackageStates { ENABLED, DISABLED, NOT_INSTALLED }
}
