/*
 * Plays the quiz levels through their screens and checks the counters, the sounds and the score
 * screen. Answers are chosen by the Word that each answer view holds in its tag, compared by name
 * with the word to find. Level 2 must wait for the right word's sound to end before moving on,
 * unless sounds are muted. Time moves only when waitFor advances the main looper clock.
 */
package com.alrerel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.category.CategoryGridActivity;
import com.alrerel.base.model.Word;
import com.alrerel.base.quiz.QuizOnePicFourWordsActivity;
import com.alrerel.base.quiz.QuizSixPicsOneWordActivity;
import com.alrerel.base.quiz.ScroreActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuizTest extends Screens {

    /**
     * The six picture views of level 1 and the four word views of level 2, which answer()
     * searches.
     */
    private static final int[] PICTURES = {R.id.imageViewQuizLevel11, R.id.imageViewQuizLevel12,
            R.id.imageViewQuizLevel13, R.id.imageViewQuizLevel14, R.id.imageViewQuizLevel15, R.id.imageViewQuizLevel16};

    private static final int[] WORDS = {R.id.textViewQuizLevel21, R.id.textViewQuizLevel22,
            R.id.textViewQuizLevel23, R.id.textViewQuizLevel24};

    /** The answer among these views that shows (right) or does not show (wrong) the word to find. */
    private static int answer(Activity quiz, int[] answers, Word toFind, boolean right) {
        for (int id : answers) {
            Word shown = (Word) quiz.findViewById(id).getTag();
            // With right true, this returns the first view whose word has the name to find. With
            // right false, it returns the first view whose word has any other name.
            if (shown.getName().equals(toFind.getName()) == right) {
                return id;
            }
        }
        // Thrown when no view fits the request, so a round without the needed choice fails at
        // once.
        throw new AssertionError("no " + (right ? "right" : "wrong") + " answer");
    }

    @Test
    public void levelOneCountsRightAndWrongAnswersAndShowsTheScore() {
        openCategory(quizGrid(R.id.llLevel1), "Animals");
        QuizSixPicsOneWordActivity quiz = next(QuizSixPicsOneWordActivity.class);
        assertEquals("Level 1 - Animals", text(quiz, R.id.textViewCategoryName));

        // Round 1 gets a wrong tap before the right one and is not counted as right. So five right
        // taps with one wrong tap give 4 right and 1 wrong, and 4 / 5 is 80 %.
        for (int round = 1; round <= 5; round++) {
            assertEquals(round + " / 5", text(quiz, R.id.textViewPageCounter));
            Word toFind = (Word) quiz.findViewById(R.id.textViewWordToFind).getTag();
            if (round == 1) {
                tap(quiz, R.id.imageViewSpeaker2);
                // After the speaker tap, the latest sound must be the word's own sound name.
                assertEquals(toFind.getSound(), sounds().get(sounds().size() - 1));
                tap(quiz, answer(quiz, PICTURES, toFind, false));
                assertEquals("wrong", sounds().get(sounds().size() - 1));
            }
            tap(quiz, answer(quiz, PICTURES, toFind, true));
            // Advancing one second lets the quiz move to the next round, and after round 5 start
            // the score screen.
            waitFor(1000);
        }
        assertEquals("4", text(quiz, R.id.textViewCorrectCounter));
        assertEquals("1", text(quiz, R.id.textViewWrongCounter));

        // Reads the intent the quiz started after its last round.
        ScroreActivity score = next(ScroreActivity.class);
        assertEquals("4 / 5", text(score, R.id.textViewResult));
        assertEquals("80 %", text(score, R.id.textViewPercent));
    }

    private QuizOnePicFourWordsActivity levelTwo() {
        openCategory(quizGrid(R.id.Ads), "Drinks");
        QuizOnePicFourWordsActivity quiz = next(QuizOnePicFourWordsActivity.class);
        assertEquals("Level 2 - Drinks", text(quiz, R.id.textViewCategoryName));
        return quiz;
    }

    @Test
    public void levelTwoMovesOnWhenTheRightWordsSoundHasEnded() {
        QuizOnePicFourWordsActivity quiz = levelTwo();

        for (int round = 1; round <= 5; round++) {
            Word toFind = (Word) quiz.findViewById(R.id.imageViewQuizLevel2).getTag();
            // In round 2, a wrong tap must not move the quiz on; 500 ms later the counter still
            // reads 2 / 5.
            if (round == 2) {
                tap(quiz, answer(quiz, WORDS, toFind, false));
                waitFor(500);
                assertEquals("2 / 5", text(quiz, R.id.textViewPageCounter));
            }
            tap(quiz, answer(quiz, WORDS, toFind, true));
            // Just after the right tap, the word's sound has started and the counter still shows
            // this round. The 100 ms sound ends within the 500 ms wait, and the quiz then moves
            // on.
            assertEquals(toFind.getSound(), sounds().get(sounds().size() - 1));
            assertEquals(round + " / 5", text(quiz, R.id.textViewPageCounter));
            waitFor(500);
        }
        ScroreActivity score = next(ScroreActivity.class);
        // As in level 1, the round with a wrong tap is not counted, which gives 4 / 5.
        assertEquals("4 / 5", text(score, R.id.textViewResult));
        assertEquals("80 %", text(score, R.id.textViewPercent));
    }

    @Test
    public void levelTwoMovesOnAtOnceWithTheSoundsMuted() {
        // commit writes the value before it returns, so the preference is stored before the quiz
        // is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_mute", true).commit();
        QuizOnePicFourWordsActivity quiz = levelTwo();

        Word toFind = (Word) quiz.findViewById(R.id.imageViewQuizLevel2).getTag();
        tap(quiz, answer(quiz, WORDS, toFind, true));
        // With no sound to wait for, the counter reaches 2 / 5 without any waitFor.
        assertEquals("2 / 5", text(quiz, R.id.textViewPageCounter));
        assertEquals("1", text(quiz, R.id.textViewCorrectCounter));
        // sounds() lists every MediaPlayer created, so zero means that no player was created at
        // all.
        assertEquals(0, sounds().size());
    }

    @Test
    public void levelThreeGridOpensUnderItsTitleAndItsCategoriesOpenNothing() {
        CategoryGridActivity grid = quizGrid(R.id.ProVersion);
        assertEquals("Level 3 - All categories", text(grid, R.id.textViewCategoryName));
        openCategory(grid, "Animals");
        // No started intent means that tapping a level-3 category opens nothing.
        assertNull(shadowOf(grid).getNextStartedActivity());
    }
}
