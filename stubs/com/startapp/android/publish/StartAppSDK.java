// Stand-in for the StartApp SDK's set-up: no ad network is reached here, so there is nothing to set up.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String accountId, String appId, boolean returnAds) {
    }
}
