/*
 * Shows every category from the database in a grid. Tapping one opens the learn or quiz screen
 * that matches the mode this screen was started with, passing the category in the intent. The mode
 * string arrives as an intent extra and also picks the title. In the lite variant it loads a
 * banner and hands that single view to the next screen, detaching it on pause and reattaching it
 * on resume; otherwise the ad area is removed. A favorites button opens the learn screen directly
 * on the category named Favorites.
 */
package com.alrerel.base.category;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.BaseActivity;
import com.alrerel.base.FinalNames;
import com.alrerel.base.VersionType;
import com.alrerel.base.ViewType;
import com.alrerel.base.dao.DatabaseHelper;
import com.alrerel.base.learn.viewpager.LearnViewPagerActivity;
import com.alrerel.base.model.Category;
import com.alrerel.base.quiz.QuizOnePicFourWordsActivity;
import com.alrerel.base.quiz.QuizSixPicsOneWordActivity;

import java.util.ArrayList;

/**
 * This class display the category view (gridview)
 *
 */
public class CategoryGridActivity extends BaseActivity {

    /**
     * Static so other screens can read the last tapped category; it is set by grid taps, not by
     * the favorites button.
     */
    public static Category selectedCategory;

    protected static final String LINK_TO_PRO_VERSION =
            "https://play.google.com/store/apps/details?id=com.alrerel.app.learnenglishwithpicturespro";

    private static final String TAG = CategoryGridActivity.class.getSimpleName();

    private GridView categoryGridView;

    private CategoryGridAdapter categoryGridAdapter;

    private ArrayList<Category> categories;

    private DatabaseHelper dbHelper;

    private String viewType;

    private LinearLayout adContainer;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.category_gridview);

        // The launching intent must carry extras with a ViewType name under VIEW_TYPE. An unknown
        // string matches no branch, so no title is set and taps open nothing.
        viewType = getIntent().getExtras().getString(ViewType.VIEW_TYPE);

        setTitle();

        categoryGridView = (GridView) findViewById(R.id.categoryGridView);

        dbHelper = new DatabaseHelper(this);
        // The adapter and the click listener share this list, so grid position i maps to
        // categories.get(i).
        categories = dbHelper.getAllCategory();
        categoryGridAdapter = new CategoryGridAdapter(categories, CategoryGridActivity.this);

        categoryGridView.setAdapter(categoryGridAdapter);
        categoryGridView.setOnItemClickListener(categoryItemClicked);

        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        // LITE's ordinal is 0, so this branch runs while VersionType still holds its default 0.
        if (VersionType.getType() == VersionType.LITE.ordinal()) {
            adView = (AdView) findViewById(R.id.adView);
            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Banner Ads
            adView.loadAd(adRequest);
        } else {
            // Any other version type drops the ad area so it takes no space, and adView stays
            // null.
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }

    }

    private AdapterView.OnItemClickListener categoryItemClicked = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            selectedCategory = categories.get(position);

            Log.d(TAG, "###### selected category: " + selectedCategory);

            startActivityOfSelectedCategory(selectedCategory);
        }
    };


    private void setTitle() {
        // Each mode pairs its level string with the all-categories string; for example,
        // QUIZ_LEVEL_2 joins the level2 and allcategories strings with " - ".
        if (viewType.equals(ViewType.LEARN.name())) {
            createTitle(R.string.learn, R.string.allcategories);
        } else if (viewType.equals(ViewType.QUIZ_LEVEL_1.name())) {
            createTitle(R.string.level1, R.string.allcategories);
        } else if (viewType.equals(ViewType.QUIZ_LEVEL_2.name())) {
            createTitle(R.string.level2, R.string.allcategories);
        } else if (viewType.equals(ViewType.QUIZ_LEVEL_3.name())) {
            createTitle(R.string.level3, R.string.allcategories);
        }
    }

    @Override
    public void onClick(View v) {
        // super handles the back image; this override adds the favorites button.
        super.onClick(v);

        int id = v.getId();
        switch (id) {
            case R.id.imageViewFavourite:
                // This is null when no category is named Favorites, and the intent then carries a
                // null category.
                Category category = getCategoryFavorites();
                Log.d(TAG, "###### selected category: " + category);

                // The favorites button always opens the learn screen, whatever mode this grid is
                // in, and it does not reset the interstitial flag.
                LearnViewPagerActivity.adView = adView;
                startActivity(category, LearnViewPagerActivity.class);
                break;
        }
    }

    private void startActivityOfSelectedCategory(Category category) {
        if (viewType.equals(ViewType.LEARN.name())) {
            LearnViewPagerActivity.adView = adView;
            // interstitialDisplayed is BaseActivity's one static field, so resetting it through
            // any subclass name clears it for all screens.
            LearnViewPagerActivity.interstitialDisplayed = false;
            startActivity(category, LearnViewPagerActivity.class);
        } else if (viewType.equals(ViewType.QUIZ_LEVEL_1.name())) {
            QuizSixPicsOneWordActivity.adView = adView;
            QuizSixPicsOneWordActivity.interstitialDisplayed = false;
            startActivity(category, QuizSixPicsOneWordActivity.class);
        } else if (viewType.equals(ViewType.QUIZ_LEVEL_2.name())) {
            QuizOnePicFourWordsActivity.adView = adView;
            QuizOnePicFourWordsActivity.interstitialDisplayed = false;
            startActivity(category, QuizOnePicFourWordsActivity.class);
        } else if (viewType.equals(ViewType.QUIZ_LEVEL_3.name())) {
        }
    }

    private void startActivity(Category category, Class<?> activity) {
        Intent intent = new Intent(this, activity);
        // The category is stored under the key "category"; putExtra only accepts it because
        // Category is Serializable or Parcelable.
        intent.putExtra("category", category);

        startActivity(intent);
    }


    /**
     * Retrieve the Favorites category
     */
    private Category getCategoryFavorites() {
        Category category = null;

        // This is a linear, case-sensitive search by exact name; the first match wins, and null is
        // returned if none matches.
        for (Category cat : categories) {
            if (cat.getName().equals(FinalNames.CATEGORY_FAVORITES_NAME)) {
                category = cat;
                break;
            }
        }
        return category;
    }

    @Override
    public void onPause() {
        super.onPause();

        // A view can have only one parent, so detaching it here lets the next screen, which
        // received the same view, attach it.
        adContainer.removeView(adView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (VersionType.getType() == VersionType.LITE.ordinal()) {
            // Removing first keeps addView from failing when the view is still attached here,
            // since a child that already has a parent cannot be added again.
            adContainer.removeView(adView);
            adContainer.addView(adView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
