/*
 * Wraps one interstitial ad. initAndDisplayInterstitial, on a coin flip, creates the ad and posts
 * a runnable that requests it. The listener then shows the ad as soon as it loads. destroy only
 * cancels a request runnable that has not run yet.
 */
package com.alrerel.base.advertising;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alrerel.app.learnenglishwithpictureslite.R;

import java.util.Random;

public class AdmobAds {

	public static final String TAG = AdmobAds.class.getSimpleName();

	private InterstitialAd interstitial;

	private Context context;

	private Handler handler;

	public AdmobAds(Context ctx) {
		context = ctx;
	}

	public void initAndDisplayInterstitial() {
		Random rand = new Random();
		// nextInt(2) returns 0 or 1, so about half the calls create and request an ad; on 1
		// nothing happens.
		int n = rand.nextInt(2);
		if (n == 0) {
			interstitial = new InterstitialAd(context);
			// Insert the Ad Unit ID
			interstitial.setAdUnitId(context.getResources().getString(R.string.interstitialID));
			interstitial.setAdListener(adListener);
			handler = new Handler();
			// Handler() binds to the calling thread's looper; the 1 ms delay defers the request to
			// a later pass of that looper instead of loading inline.
			handler.postDelayed(DisplayInterstitial, 1);

			Log.d(TAG, "###### initAndDisplayInterstitial() called");
		}

	}

	private Runnable DisplayInterstitial = new Runnable() {
		public void run() {
			if (null != interstitial) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		}
	};

	/**
	 * Removes only the pending runnable; an ad already loading or shown is not touched.
	 */
	public void destroy() {
		if (null != handler) {
			handler.removeCallbacks(DisplayInterstitial);
			handler = null;
		}
	}

	private AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			Log.d(TAG, "ADMOB: onAdClosed");
		}

		@Override
		public void onAdOpened() {
			Log.d(TAG, "ADMOB: onAdOpened");
			super.onAdOpened();
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log.d(TAG, "ADMOB: onAdLoaded");
			// Showing inside the load callback makes the ad appear as soon as it arrives.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}

		@Override
		public void onAdLeftApplication() {
			Log.d(TAG, "ADMOB: onAdLeftApplication");
			super.onAdLeftApplication();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			Log.d(TAG, "ADMOB: onAdFailedToLoad");
			super.onAdFailedToLoad(errorCode);
		}
	};
}
