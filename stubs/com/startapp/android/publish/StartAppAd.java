// Stand-in for the StartApp SDK's ad: no ad is served here; a load reports that none came, and
// nothing is shown, neither the splash nor an interstitial.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }

    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }

    public void loadAd(AdEventListener listener) {
        // The load fails before returning, unlike the SDK's asynchronous load.
        listener.onFailedToReceiveAd(this);
    }

    public void loadAd(AdMode adMode) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
