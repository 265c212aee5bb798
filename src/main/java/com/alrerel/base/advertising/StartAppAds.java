/*
 * Shows full-screen ads on a repeating timer. displayNow schedules the first run 10 s later. Each
 * run calls show and then load on the ad object and reschedules itself 120 s later, until destroy
 * removes the pending run. showRewardedVideoAds separately asks the same ad object to load a
 * rewarded video. displayNow must come before any run, since the runnable reposts through the
 * handler it creates.
 */
package com.alrerel.base.advertising;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.video.VideoListener;

public class StartAppAds {


    private static final String TAG = StartAppAds.class.getSimpleName();
    private StartAppAd startAppAd;

    private Context context;

    private Handler handler;

    private boolean active = false;

    public StartAppAds(Context context) {
        this.context = context;
        this.startAppAd = new StartAppAd(context);
    }

    /**
     * show is called before load, so the load requested in one run is available to the show of a
     * later run.
     */
    private Runnable DisplayInterstitial = new Runnable() {
        public void run() {
            startAppAd.showAd(new AdDisplayListener() {

                @Override
                public void adHidden(Ad ad) {
                    Log.d(TAG, "### adHidden() called");
                }

                @Override
                public void adDisplayed(Ad ad) {
                    Log.d(TAG, "###adDisplayed() called");
                }

                @Override
                public void adClicked(Ad ad) {
                    Log.d(TAG, "### adClicked() called");
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Log.d(TAG, "### adNotDisplayed() called");
                }
            });

            startAppAd.loadAd(new AdEventListener() {

                @Override
                public void onReceiveAd(Ad ad) {
                    Log.d(TAG, "### onReceiveAd() called");
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    Log.d(TAG, "### onFailedToReceiveAd() called");
                }
            });

            // 120000 ms is 2 minutes between later runs; only destroy ends the loop.
            handler.postDelayed(DisplayInterstitial, 120000);
            Log.d(TAG, "displayInterstitial() called");
        }
    };

    /**
     * 10000 ms is 10 s before the first display; each call replaces the handler field.
     */
    public void displayNow() {
        handler = new Handler();
        handler.postDelayed(DisplayInterstitial, 10000);
    }

    /**
     * Returns the single ad object created in the constructor, which the timer runs also use.
     */
    public StartAppAd getStartAppAd() {
        return startAppAd;
    }


    /**
     * Only requests a rewarded video; the completion callback set afterwards is empty, so
     * finishing the video triggers nothing here.
     */
    public void showRewardedVideoAds() {
        Log.d(TAG, "### showRewardedVideoAds() called");
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

        startAppAd.setVideoListener(new VideoListener() {

            @Override
            public void onVideoCompleted() {

            }

        });
    }

    /**
     * Stops the timer loop by cancelling the next pending run; an ad already on screen is
     * unaffected.
     */
    public void destroy() {
        if (null != handler) {
            handler.removeCallbacks(DisplayInterstitial);
            handler = null;
        }
    }
}
