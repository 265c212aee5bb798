package com.alrerel.base;

import static org.junit.Assert.assertSame;

import android.view.View;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.category.CategoryGridActivity;
import com.alrerel.base.learn.viewpager.LearnViewPagerActivity;
import com.alrerel.base.quiz.QuizSixPicsOneWordActivity;

import org.junit.Test;

public class AdsTest extends Screens {

    @Test
    public void gridBannerMovesToTheNextScreenAndBackAndTheBackImageClosesIt() {
        CategoryGridActivity grid = learnGrid();
        View banner = grid.findViewById(R.id.adView);
        View gridAds = grid.findViewById(R.id.adContainer);
        assertSame(gridAds, banner.getParent());

        openCategory(grid, "Jobs");
        LearnViewPagerActivity learn = next(LearnViewPagerActivity.class);
        assertSame(learn.findViewById(R.id.adContainer), banner.getParent());
        tap(learn, R.id.imageViewBack);
        assertSame(grid, back());
        assertSame(gridAds, banner.getParent());

        tap(grid, R.id.imageViewBack);
        tap(back(), R.id.llQuiz);
        tapInDialog(R.id.llLevel1);
        CategoryGridActivity quizGrid = next(CategoryGridActivity.class);
        View quizBanner = quizGrid.findViewById(R.id.adView);
        openCategory(quizGrid, "Jobs");
        QuizSixPicsOneWordActivity quiz = next(QuizSixPicsOneWordActivity.class);
        assertSame(quiz.findViewById(R.id.adContainer), quizBanner.getParent());
        tap(quiz, R.id.imageViewBack);
        back();
        assertSame(quizGrid.findViewById(R.id.adContainer), quizBanner.getParent());
    }
}
