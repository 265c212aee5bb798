package com.alrerel.base.quiz;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.BaseActivity;
import com.alrerel.base.FinalNames;
import com.alrerel.base.dao.DatabaseHelper;
import com.alrerel.base.model.Category;
import com.alrerel.base.model.Word;
import com.alrerel.base.player.AudioPlayer;

import java.util.ArrayList;

/**
 * This class is used for the quiz levels as a base class.
 * Because of that most of the properties are protected.
 */
public abstract class QuizBaseActivity extends BaseActivity {

    /**
     * Milliseconds before a delayed sound is played.
     */
    private static final int DELAY = 800;
    protected ArrayList<Word> categoryWords;
    protected ArrayList<Word> allWords;
    protected ArrayList<Word> quizWords;
    protected Category category;
    protected DatabaseHelper dbHelper;
    protected AudioPlayer audioPlayer;
    protected boolean answerCorrect = false;
    protected TextView textViewCorrectCounter;
    protected TextView textViewWrongCounter;
    protected TextView textViewPageCounter;
    protected int position = 0;
    protected boolean firstTimeClicked = false;
    protected int corretAnswerCounter = 0;
    protected int wrongAnswerCounter = 0;
    protected int categoryWordsSize = 0;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must call setContentView before this, because the counter views are looked up
        // here.
        super.onCreate(savedInstanceState);

        // get data
        category = (Category) getIntent().getExtras().get("category");

        // find views
        textViewCorrectCounter = (TextView) findViewById(R.id.textViewCorrectCounter);
        textViewWrongCounter = (TextView) findViewById(R.id.textViewWrongCounter);
        textViewPageCounter = (TextView) findViewById(R.id.textViewPageCounter);

        // initialise words
        dbHelper = new DatabaseHelper(this);
        if (category.getName().equals(FinalNames.CATEGORY_FAVORITES_NAME)) {
            categoryWords = dbHelper.getAllFavouriteWords();
        } else {
            categoryWords = dbHelper.getAllCategoryWords(category.getId());
        }
        // Distractors come from all words, so they can include the category's own words.
        allWords = dbHelper.getAllWords();
        quizWords = new ArrayList<Word>();

        textViewCorrectCounter.setText(Integer.toString(corretAnswerCounter));
        textViewWrongCounter.setText(Integer.toString(wrongAnswerCounter));
        categoryWordsSize = categoryWords.size();

        audioPlayer = new AudioPlayer(this);

        handler = new Handler();
    }


    protected void setCurrentPageIndex(int position) {
        String counter = position + " / " + categoryWordsSize;
        textViewPageCounter.setText(counter);
    }

    /**
     * Removes and returns a random word of the category.
     */
    protected Word getWordToFind() {
        // Removing means each category word is asked once; on an empty list nextInt throws, so
        // callers check the size first.
        return categoryWords.remove(random.nextInt(categoryWords.size()));
    }

    /**
     * Adds the answer plus numOfWords distractors, removing each from allWords so no distractor
     * repeats across rounds.
     */
    protected void putWordsIntoQuizWords(Word wordToFind, int numOfWords) {
        // put word to found first
        quizWords.add(wordToFind);
        // compare and give words out
        for (int i = 0; i < numOfWords; i++) {
            // init next word
            Word nextWord = allWords.remove(random.nextInt(allWords.size()));
            // if the same word means the name is the same, select a new one
            if (nextWord.getName().equals(wordToFind.getName())) {
                // Redraws only once, so a second same-name word can still get through; an empty
                // allWords throws.
                nextWord = allWords.remove(random.nextInt(allWords.size()));
            }
            // add to words to list
            quizWords.add(nextWord);
        }
    }

    /**
     * Only a correct first tap counts as correct; a correct answer after a wrong tap adds to the
     * wrong counter.
     */
    protected void checkResult(Word wordCkicked, Word wordToFound) {
        // compare result an decide on what to do
        if (wordCkicked.getName().equalsIgnoreCase(wordToFound.getName())) {
            // result is correct, increase the first time, or wrong counter depending on
            // the first time clicked or not.
            if (!firstTimeClicked) {
                firstTimeClicked = true;
                textViewCorrectCounter.setText(Integer.toString(++corretAnswerCounter));
            } else {
                textViewWrongCounter.setText(Integer.toString(++wrongAnswerCounter));
            }

            playAudioNow("correct");

            goToNextQuiz();
        } else {
            // result is wrong, and the first time clicked is not set, then set it
            if (!firstTimeClicked) {
                // Marks the round as missed so the later correct tap scores as wrong.
                firstTimeClicked = true;
            }

            playAudioNow("wrong");
        }
    }


    public abstract void goToNextQuiz();

    /**
     * Plays the given sound after a short delay.
     *
     * @param audioName name of the raw audio resource
     */
    public void playAudioWithDelay(String audioName) {
        SoundPlayer soundPlayer = new SoundPlayer(audioName);
        handler.postDelayed(soundPlayer, DELAY);
    }

    protected void playAudioNow(String audioName) {
        audioPlayer.play(audioName);
    }


    protected String getResult() {
        // Correct answers over category size, e.g. "7 / 10".
        return corretAnswerCounter + " / " + categoryWordsSize;
    }

    protected int getPercent() {
        if (categoryWordsSize == 0) {
            return 0;
        }
        // Integer division rounds down: 7 of 9 gives 77.
        return corretAnswerCounter * 100 / categoryWordsSize;
    }

    /**
     * Plays through the shared audioPlayer, so a delayed sound stops whatever plays then.
     */
    class SoundPlayer implements Runnable {

        private String soundName;

        public SoundPlayer(String soundName) {
            this.soundName = soundName;
        }

        @Override
        public void run() {
            audioPlayer.play(soundName);
        }
    }
}
