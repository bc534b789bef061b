// Stand-in for Huawei's HmsInstanceId (the HMS SDK is not served by any registry here). It answers
// like a phone without Huawei Mobile Services: there is an id, but no push token can be issued.
package com.huawei.hms.aaid;

import android.content.Context;
import java.util.UUID;

public class HmsInstanceId {
    private static HmsInstanceId instance;
    /**
     * Regenerated every process; HMS keeps its id across launches.
     */
    private final String id = UUID.randomUUID().toString();

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) instance = new HmsInstanceId();
        return instance;
    }

    public String getId() {
        return id;
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available on this device");
    }
}
