/*
 * Shows the words of one category, or the favourite words, as pages the user can swipe through,
 * each with a word and its picture. onCreate loads the list from DatabaseHelper and passes it,
 * with the database and an AudioPlayer, to LearnViewPagerAdapter. Each page change, whether from a
 * swipe or from the back and forward buttons, reads the current word by the pager index, plays its
 * sound and sets the favourite icon from its favourite value. The favourite button flips that
 * value both in the database and on the Word object. In the lite version onCreate may set up an
 * interstitial ad, and onResume puts the shared banner into the ad container.
 */
package com.alrerel.base.learn.viewpager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.BaseActivity;
import com.alrerel.base.FinalNames;
import com.alrerel.base.VersionType;
import com.alrerel.base.advertising.AdmobAds;
import com.alrerel.base.advertising.SmaatoAds;
import com.alrerel.base.dao.DatabaseHelper;
import com.alrerel.base.model.Category;
import com.alrerel.base.model.Word;
import com.alrerel.base.player.AudioPlayer;

import java.util.ArrayList;
import java.util.Random;

public class LearnViewPagerActivity extends BaseActivity {

    public static final String TAG = LearnViewPagerActivity.class.getSimpleName();
    public static AdView adView;
    /**
     * Values stored in Word.setFavorite and compared by setFavoritIcon; they must match the
     * database's favorite column, 1 and 0.
     */
    private static int FAVORITE = 1;
    private static int NOT_FAVORITE = 0;
    private LearnViewPagerAdapter adapter;
    private ViewPager viewPager;
    private ArrayList<Word> words;
    private Category category;
    private DatabaseHelper dbHelper;
    private AudioPlayer audioPlayer;
    private LinearLayout adContainer;
    /**
     * The pager calls this on every page change, both for swipes and for setCurrentItem calls.
     * Only the page-selected callback does any work.
     */
    private android.support.v4.view.ViewPager.OnPageChangeListener onPageChangeListener = new android.support.v4.view.ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // The position argument is not used; the word is read back from the pager's current index
        // instead.
        @Override
        public void onPageSelected(int postion) {

            // get current word
            Word word = getCurrentWord();
            // set favorite icon
            setFavoritIcon(word);
            // play audio if exists
            audioPlayer.play(word.getSound());

        }
    };

    private ImageView imageViewFavouriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_main);

        // find favourite button
        imageViewFavouriteButton = (ImageView) findViewById(R.id.imageViewFavouriteButton);

        // get data
        Bundle bundle = getIntent().getExtras();
        // The screen is only set up when a category extra is present. Without one only the layout
        // is shown and none of the fields below are set.
        if (bundle.containsKey("category")) {
            // get data
            category = (Category) bundle.get("category");
            // find viewpager
            viewPager = (ViewPager) findViewById(R.id.pager);
            // Registered before the adapter is set, so the first page does not go through
            // onPageSelected; the adapter plays its audio and its icon is set below.
            viewPager.setOnPageChangeListener(onPageChangeListener);
            // get database access
            dbHelper = new DatabaseHelper(this);

            // load favourite words or the words of the category
            if (category.getName().equals(FinalNames.CATEGORY_FAVORITES_NAME)) {
                // The favourites category is recognised by its name and filled from the favourite
                // words. Any other category loads its words by its id.
                words = dbHelper.getAllFavouriteWords();
            } else {
                words = dbHelper.getAllCategoryWords(category.getId());
            }

            // create title
            createTitleByName(R.string.learn, category.getName());


            // initialise audio-player
            audioPlayer = new AudioPlayer(this);

            // create adapter
            adapter = new LearnViewPagerAdapter(words, LearnViewPagerActivity.this,
                    dbHelper, audioPlayer);
            // The words list is passed by reference, so page n of the adapter and words.get(n)
            // here are the same Word object.
            viewPager.setAdapter(adapter);
            // An empty list gives zero pages, and this guard keeps get(0) from throwing
            // IndexOutOfBoundsException.
            if (!words.isEmpty()) {
                setFavoritIcon(words.get(0));
            }

            // advertising
            adContainer = (LinearLayout) findViewById(R.id.adContainer);
            // Lite version only. nextInt(2) returns 0 or 1 with about equal odds. On 0 an AdMob
            // interstitial is shown, unless interstitialDisplayed says one was already shown; on 1
            // a Smaato interstitial is set up.
            if (VersionType.getType() == VersionType.LITE.ordinal()) {
                Random r = new Random();
                int value = r.nextInt(2);

                if (value == 0) {
                    if (!interstitialDisplayed) {
                        admobInterstitial = new AdmobAds(LearnViewPagerActivity.this);
                        admobInterstitial.initAndDisplayInterstitial();
                        interstitialDisplayed = true;
                    }
                } else {
                    r.nextInt(2);
                    int testValue = 0;
                    if (testValue == 0) {
                        smaatoAds = new SmaatoAds(LearnViewPagerActivity.this);
                        smaatoAds.initInterstitial();
                    } else {
                        smaatoAds = new SmaatoAds(LearnViewPagerActivity.this);
                        smaatoAds.initVideoAds();
                    }
                }
            } else {
                // Other versions show no ads, so the container is emptied and collapsed.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back and forward move the pager one page. Then, like onPageSelected, they set the icon and
     * play the sound of the word that is now current.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();

        Word word;
        switch (viewId) {
            case R.id.imageViewBackButton:
            case R.id.llBackButton:
                // getPreviousItem returns -1 on the first page, and getNextItem returns the page
                // count on the last page. ViewPager.setCurrentItem clamps the index into range, so
                // at either end the pager stays where it is.
                viewPager.setCurrentItem(getPreviousItem(), true);
                word = getCurrentWord();
                setFavoritIcon(word);
                audioPlayer.play(word.getSound());
                break;
            case R.id.imageViewFowardButton:
            case R.id.llFowardButton:
                viewPager.setCurrentItem(getNextItem(), true);
                word = getCurrentWord();
                audioPlayer.play(word.getSound());
                Log.d(TAG, "Word: " + word);
                setFavoritIcon(word);
                break;
            case R.id.imageViewSpeakerButton:
            case R.id.llSpeakerButton:
                word = getCurrentWord();
                audioPlayer.play(word.getSound());
                Log.d(TAG, "###### Word: " + word);
                break;
            // Toggles the favourite by changing the database row, the icon and the in-memory Word.
            // setFavoritIcon then shows the new state when this page is selected again.
            case R.id.imageViewFavouriteButton:
            case R.id.llFavouritesButton:
                // get word
                word = getCurrentWord();
                // if not favorite, add to favorites
                if (word.getFavorite() == NOT_FAVORITE) {
                    // add to database
                    dbHelper.addToFavorite(Integer.toString(word.getId()));
                    // set pressed FAVOURITE image
                    imageViewFavouriteButton.setImageResource(R.drawable.favorite_back);
                    // Keeps the Word in step with the database, so later icon checks on this Word
                    // need no query.
                    word.setFavorite(FAVORITE);
                    Log.d(TAG, "Added to favourite, word: " + word);
                } else {
                    // remove from database
                    dbHelper.removeFromFavourite(Integer.toString(word.getId()));
                    // set front FAVOURITE image
                    imageViewFavouriteButton.setImageResource(R.drawable.favorite_front);
                    word.setFavorite(NOT_FAVORITE);
                    Log.d(TAG, "Removed from favourite, word: " + word);
                }
                break;
            default:
                break;
        }
    }

    // ==============================================================================
    // extra methods
    // ==============================================================================

    private Word getCurrentWord() {
        // Requires words to be non-empty. The pager index is used directly as the list index
        // because the adapter builds its pages in list order.
        return words.get(viewPager.getCurrentItem());
    }

    public int getNextItem() {
        return viewPager.getCurrentItem() + 1;
    }

    public int getPreviousItem() {
        return viewPager.getCurrentItem() - 1;
    }

    /**
     * Any value other than FAVORITE shows the front image.
     */
    private void setFavoritIcon(Word word) {
        if (word.getFavorite() == FAVORITE) {
            imageViewFavouriteButton.setImageResource(R.drawable.favorite_back);
        } else {
            imageViewFavouriteButton.setImageResource(R.drawable.favorite_front);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared banner is detached while paused so that onResume can attach it again.
        adContainer.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container is emptied first so adView is never added to it a second time.
        adContainer.removeAllViews();
        if (VersionType.getType() == VersionType.LITE.ordinal() && adView != null) {
            // adView is static and set elsewhere; it stays null when no grid handed it on.
            adContainer.addView(adView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
