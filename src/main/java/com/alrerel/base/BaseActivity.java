/*
 * Base screen for the app's activities. It builds titles from two strings joined by " - " and
 * writes them into the category-name text view. It closes the screen when the back image is
 * clicked. On destroy it releases whichever ad helpers a subclass has assigned. Subclasses create
 * admobInterstitial or smaatoAds themselves; the base only tears them down, and its other
 * lifecycle overrides only log.
 */
package com.alrerel.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.advertising.AdmobAds;
import com.alrerel.base.advertising.SmaatoAds;

import java.util.Random;

public abstract class BaseActivity extends Activity {

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * A static field exists once per class, not per activity. Assigning it through any subclass
     * name changes this same shared value.
     */
    protected static boolean interstitialDisplayed = false;

    protected static final long WAIT_TIME = 5000;

    protected AdmobAds admobInterstitial;

    protected SmaatoAds smaatoAds;

    protected Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both arguments are string resource ids; ids whose strings are A and B give the title "A -
     * B".
     */
    public void createTitle(int firstTitle, int secondTitle) {
        setToolbarTitle(getResources().getString(firstTitle) + " - "
                + getResources().getString(secondTitle));
    }

    public void createTitleByName(int firstTitle, String categoryName) {
        setToolbarTitle(getResources().getString(firstTitle) + " - " + categoryName);
    }

    /**
     * Layouts without textViewCategoryName are left unchanged instead of failing on a null view.
     */
    public void setToolbarTitle(String title) {
        TextView textView = (TextView) findViewById(R.id.textViewCategoryName);

        if (null != textView) {
            textView.setText(title);
        }
    }

    /**
     * Only the back image is handled here; subclasses override this, call super and then check
     * their own ids.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imageViewBack:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "### onPause()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "### onDestroy()");
        // Each helper is null-checked because a subclass may never have created it.
        if (null != admobInterstitial) {
            admobInterstitial.destroy();
        }

        if (null != smaatoAds) {
            smaatoAds.destroy();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "#### onRestart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "###### onStop()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "###### onResume()");

    }

}
