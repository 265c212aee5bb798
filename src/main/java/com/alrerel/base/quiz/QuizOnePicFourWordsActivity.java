/*
 * Runs the quiz level that shows one picture and four word buttons for the chosen category. Each
 * round removes a random word from categoryWords, shows its picture, and mixes it with three words
 * drawn from allWords. The four words are shuffled and written onto the four text views, each
 * tagged with its Word. A tap compares the tapped view's tag with the picture's tag by name. A
 * right answer is counted, plays the word's sound and moves to the next round when that sound
 * completes; a wrong answer plays the "wrong" sound. When categoryWords runs out, the score and
 * percent go to ScroreActivity and this activity finishes.
 */
package com.alrerel.base.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.VersionType;
import com.alrerel.base.advertising.AdmobAds;
import com.alrerel.base.advertising.SmaatoAds;
import com.alrerel.base.model.Word;
import com.alrerel.base.player.AudioPlayerCompletionListener;
import com.alrerel.base.utils.Constants;
import com.alrerel.base.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * This activity represents quiz level 2 with one picture and four words.
 */
public class QuizOnePicFourWordsActivity extends QuizBaseActivity {

    public static AdView adView;
    private LinearLayout adContainer;
    /**
     * Holds the four answer views in a fixed order, and fillTextViewsWithTexts gives one quiz word
     * to each.
     */
    private ArrayList<TextView> textViewList;
    private ImageView imageViewToFound;
    private TextView textviewQuizLevel21;
    private TextView textviewQuizLevel22;
    private TextView textviewQuizLevel23;
    private TextView textviewQuizLevel24;

    /**
     * Goes to the next quiz once the audio of a correct answer has finished.
     */
    private AudioPlayerCompletionListener audioPlayerCompletionListener = new AudioPlayerCompletionListener() {

        @Override
        public void playAudioCompleted() {
            if (answerCorrect) {
                // answerCorrect is reset only after goToNextQuiz, so the new round starts with it
                // false.
                goToNextQuiz();

                // reset answer
                answerCorrect = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because QuizBaseActivity.onCreate finds the
        // counter text views with findViewById, which needs the content view in place.
        setContentView(R.layout.quiz_one_image_for_words);
        super.onCreate(savedInstanceState);

        // category is read from the intent in super.onCreate, so the title can only be built after
        // that call.
        createTitleByName(R.string.level2, category.getName());

        // find views
        imageViewToFound = (ImageView) findViewById(R.id.imageViewQuizLevel2);
        textviewQuizLevel21 = (TextView) findViewById(R.id.textViewQuizLevel21);
        textviewQuizLevel22 = (TextView) findViewById(R.id.textViewQuizLevel22);
        textviewQuizLevel23 = (TextView) findViewById(R.id.textViewQuizLevel23);
        textviewQuizLevel24 = (TextView) findViewById(R.id.textViewQuizLevel24);


        // Both the answer list and imageViewToFound must be in place before the first goToNextQuiz
        // call, which writes to them.
        fillTextViewList();
        goToNextQuiz();

        // advertising
        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        // Lite version only. A random 0 shows an AdMob interstitial if none has been shown yet; a
        // 1 sets up a Smaato interstitial.
        if (VersionType.getType() == VersionType.LITE.ordinal()) {
            Random r = new Random();
            int value = r.nextInt(2);

            if (value == 0) {
                if (!interstitialDisplayed) {
                    admobInterstitial = new AdmobAds(QuizOnePicFourWordsActivity.this);
                    admobInterstitial.initAndDisplayInterstitial();
                    interstitialDisplayed = true;
                }
            } else {
                r.nextInt(2);
                int testValue = 0;
                if (testValue == 0) {
                    smaatoAds = new SmaatoAds(QuizOnePicFourWordsActivity.this);
                    smaatoAds.initInterstitial();
                } else {
                    smaatoAds = new SmaatoAds(QuizOnePicFourWordsActivity.this);
                    smaatoAds.initVideoAds();
                }
            }
        } else {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void goToNextQuiz() {
        // Each round removes one word from categoryWords, so a category of N words gives N rounds
        // before the score screen.
        if (categoryWords.size() != 0) {
            // clear before for new quiz
            // clear old quiz words
            quizWords.clear();
            // Reset each round so that the first tap of the new round decides whether the round
            // counts as correct or wrong.
            firstTimeClicked = false;
            // set next index
            setCurrentPageIndex(++position);
            // get words to found and set for image view
            Word wordToFound = getWordToFind();
            // Must run before fillTextViewsWithTexts, which reads the answer back from this
            // image's tag to colour the buttons.
            setImageViewWordToFound(wordToFound);
            // put random words into quiz words
            putWordsIntoQuizWords(wordToFound, 3);
            // set texts to the text views
            fillTextViewsWithTexts();
        } else {
            // call the next result activity
            Intent intent = new Intent(this, ScroreActivity.class);
            // getResult gives the correct answers over the category size, for example "7 / 10".
            // getPercent uses integer division, so 2 right out of 3 gives 66.
            intent.putExtra(Constants.RESULT, getResult());
            intent.putExtra(Constants.PERCENT, getPercent());

            startActivity(intent);
            // finish takes the finished quiz off the back stack, so leaving the score screen does
            // not return to it.
            finish();
        }
    }

    /**
     * quizWords must hold as many words as textViewList has views. putWordsIntoQuizWords with 3
     * gives 1 + 3 = 4 words for the four views, and remove(0) empties the list again.
     */
    private void fillTextViewsWithTexts() {
        // Shuffled so the answer is not always on the first view.
        Collections.shuffle(quizWords);

        for (TextView textView : textViewList) {
            Word word = quizWords.remove(0);
            setTextViewBackgroundColor(word, textView);
            textView.setText(Utilities.capitalize(word.getName()));
            textView.setTag(word);
            Log.d(TAG, "###### Quiz Words: " + word.toString());
        }
    }

    private void setTextViewBackgroundColor(Word word, TextView textView) {
        Word toFound = (Word) imageViewToFound.getTag();

        // Names are compared ignoring case, the same test checkResult uses, so the view painted
        // green is the one a tap counts as right.
        if (toFound.getName().equalsIgnoreCase(word.getName())) {
            textView.setBackgroundResource(R.drawable.xml_color_green);
        } else {
            textView.setBackgroundResource(R.drawable.xml_color_red);
        }
    }

    private void setImageViewWordToFound(Word word) {
        int imagId = Utilities.getImageIdByName(word.getImage(), this);
        imageViewToFound.setImageResource(imagId);
        imageViewToFound.setTag(word);
    }

    private void fillTextViewList() {
        textViewList = new ArrayList<TextView>();

        textViewList.add(textviewQuizLevel21);
        textViewList.add(textviewQuizLevel22);
        textViewList.add(textviewQuizLevel23);
        textViewList.add(textviewQuizLevel24);
    }

    /**
     * The tapped view's id decides which text view's tag is checked against the word stored on the
     * picture.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        // get word found by image view
        Word wordToFound = (Word) imageViewToFound.getTag();
        Word wordCkicked;

        int id = v.getId();
        switch (id) {
            case R.id.textViewQuizLevel21:
                wordCkicked = (Word) textviewQuizLevel21.getTag();
                checkResult(wordCkicked, wordToFound);
                break;

            case R.id.textViewQuizLevel22:
                wordCkicked = (Word) textviewQuizLevel22.getTag();
                checkResult(wordCkicked, wordToFound);
                break;

            case R.id.textViewQuizLevel23:
                wordCkicked = (Word) textviewQuizLevel23.getTag();
                checkResult(wordCkicked, wordToFound);
                break;

            case R.id.textViewQuizLevel24:
                wordCkicked = (Word) textviewQuizLevel24.getTag();
                checkResult(wordCkicked, wordToFound);
                break;

            default:
                break;
        }
    }

    /**
     * A right first tap counts as correct, and a right tap after a wrong one counts as wrong, so
     * each finished round adds to one counter once. Unlike the base version, a right answer waits
     * for the word's sound to finish before going on.
     */
    @Override
    protected void checkResult(Word wordCkicked, Word wordToFound) {
        // compare result an decide on what to do
        if (wordCkicked.getName().equalsIgnoreCase(wordToFound.getName())) {
            // result is correct, increase the first time, or wrong counter depending on
            // the first time clicked or not.
            if (!firstTimeClicked) {
                firstTimeClicked = true;
                textViewCorrectCounter.setText(Integer.toString(++corretAnswerCounter));
            } else if (!answerCorrect) {
                // A repeated tap on the right word while its sound plays is not counted again.
                textViewWrongCounter.setText(Integer.toString(++wrongAnswerCounter));
            }

            // Set after the counting, so the check above still sees the value from before this
            // tap.
            answerCorrect = true;


            playAudioNow(wordToFound.getSound());
            // The listener stays set on the shared player, so later sounds such as "wrong" also
            // reach it. answerCorrect is what stops those sounds from moving on.
            audioPlayer.setAudioPlayerCompletionListener(audioPlayerCompletionListener);
            // With the sounds muted nothing plays and nothing completes, so move on at once.
            if (!audioPlayer.isPlaying()) {
                audioPlayerCompletionListener.playAudioCompleted();
            }
        } else {
            // result is wrong, and the first time clicked is not set, then set it
            if (!firstTimeClicked) {
                firstTimeClicked = true;
            }

            // A wrong tap leaves the round open, and the user can keep tapping until they find the
            // right word.
            playAudioNow("wrong");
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
        // adView stays null when no grid handed it on, as after a restore.
        if (VersionType.getType() == VersionType.LITE.ordinal() && adView != null) {
            adContainer.addView(adView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
