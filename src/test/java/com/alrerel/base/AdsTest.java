/*
 * Checks that one banner view moves between the ad areas of screens instead of each screen making
 * its own. After a category is opened, the grid's banner must sit in the next screen's ad
 * container, and after going back it must sit in the grid's again, for both the learn and the quiz
 * paths. A second test builds each banner-holding screen straight from an intent, with their
 * static banner fields cleared, and expects an empty ad container.
 */
package com.alrerel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.category.CategoryGridActivity;
import com.alrerel.base.dao.DatabaseHelper;
import com.alrerel.base.learn.viewpager.LearnViewPagerActivity;
import com.alrerel.base.model.Category;
import com.alrerel.base.quiz.QuizOnePicFourWordsActivity;
import com.alrerel.base.quiz.QuizSixPicsOneWordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class AdsTest extends Screens {

    @Test
    public void gridBannerMovesToTheNextScreenAndBackAndTheBackImageClosesIt() {
        CategoryGridActivity grid = learnGrid();
        View banner = grid.findViewById(R.id.adView);
        View gridAds = grid.findViewById(R.id.adContainer);
        // assertSame compares identity, so this fails if the grid holds any other view than the
        // banner it just found.
        assertSame(gridAds, banner.getParent());

        openCategory(grid, "Jobs");
        LearnViewPagerActivity learn = next(LearnViewPagerActivity.class);
        assertSame(learn.findViewById(R.id.adContainer), banner.getParent());
        // The back image must finish the screen, because back() asserts isFinishing before
        // resuming the grid.
        tap(learn, R.id.imageViewBack);
        assertSame(grid, back());
        assertSame(gridAds, banner.getParent());

        tap(grid, R.id.imageViewBack);
        // back() returns to home here. The first level of the quiz dialog opens a new grid, whose
        // banner is read afresh below.
        tap(back(), R.id.llQuiz);
        tapInDialog(R.id.llLevel1);
        CategoryGridActivity quizGrid = next(CategoryGridActivity.class);
        View quizBanner = quizGrid.findViewById(R.id.adView);
        openCategory(quizGrid, "Jobs");
        QuizSixPicsOneWordActivity quiz = next(QuizSixPicsOneWordActivity.class);
        assertSame(quiz.findViewById(R.id.adContainer), quizBanner.getParent());
        tap(quiz, R.id.imageViewBack);
        // The return value is not needed; quizGrid already refers to the screen that comes back.
        back();
        assertSame(quizGrid.findViewById(R.id.adContainer), quizBanner.getParent());
    }

    @Test
    public void screensRestoredWithNoBannerHandedOnOpenWithAnEmptyAdArea() {
        // Android restores a screen in a new process without the grid that hands the banner on.
        LearnViewPagerActivity.adView = null;
        // These fields are static, so they outlive any single screen and must be cleared for each
        // of the three types.
        QuizSixPicsOneWordActivity.adView = null;
        QuizOnePicFourWordsActivity.adView = null;
        // Index 0 of the category list is used; any real category would do to build the screens.
        Category animals = new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllCategory().get(0);
        for (Class<? extends Activity> type : Arrays.asList(LearnViewPagerActivity.class,
                QuizSixPicsOneWordActivity.class, QuizOnePicFourWordsActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("category", animals);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // Zero children means the screen added no banner of its own to the ad area.
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.adContainer)).getChildCount());
        }
    }
}
