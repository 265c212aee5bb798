// Stand-in for the Smaato SDK's interstitial: a load reports that no ad came, and nothing is shown.
package com.smaato.soma.interstitial;

import android.app.Activity;

import com.smaato.soma.AdSettings;

public class Interstitial {

    private AdSettings adSettings = new AdSettings();

    private InterstitialAdListener listener;

    public Interstitial(Activity activity) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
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

    public void destroy() {
        listener = null;
    }
}
