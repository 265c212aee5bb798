// Stand-in for the Smaato SDK's video: a load reports that no ad came, and nothing is shown.
package com.smaato.soma.video;

import android.app.Activity;

import com.smaato.soma.AdSettings;

public class Video {

    private AdSettings adSettings = new AdSettings();

    private VASTAdListener listener;

    public Video(Activity activity) {
    }

    public void setVastAdListener(VASTAdListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void asyncLoadNewBanner() {
        // The load fails synchronously here, unlike the SDK.
        if (listener != null) {
            listener.onFailedToLoadAd();
        }
    }

    public void show() {
    }
}
