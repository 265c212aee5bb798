/*
 * Drives two ad formats, interstitial and video, the same way. Each init method builds the ad
 * object, attaches its listener, sets publisher and adspace ids, and posts a runnable that starts
 * an async load. That listener's onReadyToShow then shows the ad. Each runnable dereferences its
 * ad object, so it must only be posted by its own init method, which creates that object first.
 * The two flows keep separate handlers, so destroy can cancel either pending load.
 */
package com.alrerel.base.advertising;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.VASTAdListener;
import com.smaato.soma.video.Video;

public class SmaatoAds {

    public static final String TAG = SmaatoAds.class.getSimpleName();

    /**
     * These ids are written into the ad settings of both formats by the init methods.
     */
    public static final long VIDEO_ID = 0L;

    public static final long INTERSTITIAL_ID = 0L;

    public static final long PUBLISHER_ID = 0L;

    private Activity parentActivity;

    private Video video;

    private Interstitial interstitial;

    /**
     * Each handler is null until its init method runs and is set back to null by destroy.
     */
    private Handler handlerInterstitial;
    private Handler handlerVideo;

    public SmaatoAds(Activity parentActivity) {
        this.parentActivity = parentActivity;
    }

    public void initInterstitial() {
        interstitial = new Interstitial(parentActivity);
        interstitial.setInterstitialAdListener(InterstitialListener);
        interstitial.getAdSettings().setPublisherId(PUBLISHER_ID);
        interstitial.getAdSettings().setAdspaceId(INTERSTITIAL_ID);
        handlerInterstitial = new Handler();
        // The 1 ms delay defers the load to the calling thread's looper rather than starting it
        // inside this call.
        handlerInterstitial.postDelayed(DisplayInterstitial, 1);
        Log.d(TAG, "### initAndDisplayInterstitial() called");
    }

    public void initVideoAds() {
        video = new Video(parentActivity);
        video.setVastAdListener(VadsListener);
        video.getAdSettings().setPublisherId(PUBLISHER_ID);
        video.getAdSettings().setAdspaceId(VIDEO_ID);
        handlerVideo = new Handler();
        handlerVideo.postDelayed(DisplayVideo, 1);
        Log.d(TAG, "### initAndDisplayVideo() called");
    }

    /**
     * Works whether zero, one or both init methods ran, because each piece is null-checked before
     * use.
     */
    public void destroy() {
        if (null != handlerInterstitial) {
            handlerInterstitial.removeCallbacks(DisplayInterstitial);
            handlerInterstitial = null;
        }

        if (null != handlerVideo) {
            handlerVideo.removeCallbacks(DisplayVideo);
            handlerVideo = null;
        }

        if (null != interstitial) {
            interstitial.destroy();
        }

    }

    private Runnable DisplayVideo = new Runnable() {
        public void run() {
            video.asyncLoadNewBanner();
        }
    };

    /**
     * Only onReadyToShow acts, showing the loaded video; the other callbacks only log or do
     * nothing.
     */
    private VASTAdListener VadsListener = new VASTAdListener() {

        @Override
        public void onWillShow() {

        }

        @Override
        public void onWillOpenLandingPage() {

        }

        @Override
        public void onWillClose() {

        }

        @Override
        public void onReadyToShow() {
            video.show();
            Log.d(TAG, "### Display video SUCCEEDED.");
        }

        @Override
        public void onFailedToLoadAd() {
            Log.d(TAG, "### Display video FAILED.");
        }
    };

    /**
     * As with video, the load result is shown from onReadyToShow, so display happens right after
     * the async load finishes.
     */
    private final InterstitialAdListener InterstitialListener = new InterstitialAdListener() {
        @Override
        public void onReadyToShow() {
            interstitial.show();
            Log.d(TAG, "### Display Interstitial SUCCEEDED.");

        }

        @Override
        public void onWillShow() {
        }

        @Override
        public void onWillOpenLandingPage() {
        }

        @Override
        public void onWillClose() {
        }

        @Override
        public void onFailedToLoadAd() {
            Log.d(TAG, "### Display Interstitial FAILED.");
        }
    };

    /**
     * Field initializers run before the constructor body, so this runnable already exists when
     * initInterstitial posts it.
     */
    private final Runnable DisplayInterstitial = new Runnable() {
        public void run() {
            interstitial.asyncLoadNewBanner();
        }
    };

}
