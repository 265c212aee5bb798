// Stand-in for the ad SDK's interstitial: a load reports that no ad came, and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** The error code of a load that found no ad to serve. */
    private static final int NO_FILL = 3;

    private String adUnitId;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            // The load fails synchronously here, unlike the SDK.
            adListener.onAdFailedToLoad(NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
