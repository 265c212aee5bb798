/*
 * Runs a quiz level in which a spoken, written word must be matched to one of six pictures.
 * onCreate puts the six image views in a list, then goToNextQuiz picks a word and stores it in the
 * text view's tag. It then fills quizWords and deals six shuffled words onto the image views,
 * tagging and pre-colouring each one. A click compares the tapped view's tag with the stored word
 * through checkResult. When categoryWords runs out, the result and percent go to the score screen
 * and the activity finishes.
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
import com.alrerel.base.utils.Constants;
import com.alrerel.base.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class QuizSixPicsOneWordActivity extends QuizBaseActivity {

	/** Layouts Attributes **/
	private TextView textViewWordToFind;
	private ImageView imageViewQuizLevel11;
	private ImageView imageViewQuizLevel12;
	private ImageView imageViewQuizLevel13;
	private ImageView imageViewQuizLevel14;
	private ImageView imageViewQuizLevel15;
	private ImageView imageViewQuizLevel16;
	private LinearLayout adContainer;
	/**
	 * Holds the six image views in on-screen order so that fillImageViewsWithImages can deal words
	 * to them in one loop.
	 */
	private ArrayList<ImageView> imageViewList;
	/**
	 * Static, so it outlives this activity instance; onResume attaches it only when it has been
	 * set.
	 */
	public static AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quiz_six_images_for_one_word);
		super.onCreate(savedInstanceState);
		createTitleByName(R.string.level1, category.getName());

		textViewWordToFind = (TextView) findViewById(R.id.textViewWordToFind);
		imageViewQuizLevel11 = (ImageView) findViewById(R.id.imageViewQuizLevel11);
		imageViewQuizLevel12 = (ImageView) findViewById(R.id.imageViewQuizLevel12);
		imageViewQuizLevel13 = (ImageView) findViewById(R.id.imageViewQuizLevel13);
		imageViewQuizLevel14 = (ImageView) findViewById(R.id.imageViewQuizLevel14);
		imageViewQuizLevel15 = (ImageView) findViewById(R.id.imageViewQuizLevel15);
		imageViewQuizLevel16 = (ImageView) findViewById(R.id.imageViewQuizLevel16);

		// Must run before goToNextQuiz, because dealing the images iterates this list.
		fillImageViewList(); // we need this to iterate easily later

		goToNextQuiz(); // set the first question

		adContainer = (LinearLayout) findViewById(R.id.adContainer);

		if (VersionType.getType() == VersionType.LITE.ordinal()) {

			// If AD enabled= random
			Random r = new Random();
			// nextInt(2) returns 0 or 1, so the AdMob branch is taken about half the time, and
			// then only while interstitialDisplayed is still false.
			int value = r.nextInt(2);

			if (value==0){
				if (!interstitialDisplayed){
				admobInterstitial = new AdmobAds(this);
				admobInterstitial.initAndDisplayInterstitial();
				interstitialDisplayed = true;
				}
			}
			
			else{
			 r.nextInt(2);
			 // the Smaato interstitial is always chosen
			 value = 0;
			if (value==0){
				smaatoAds = new SmaatoAds(this);
				smaatoAds.initInterstitial();
				
			}
				else{
					smaatoAds = new SmaatoAds(this);
					smaatoAds.initVideoAds();
					
				}
					
			}

		} else {
			// no ads outside the lite version
			adContainer.removeAllViews();
			adContainer.setVisibility(View.GONE);
		}
	}

	private void setTextViewWordToFind(Word wordToFind) {
		textViewWordToFind.setText(Utilities.capitalize(wordToFind.getName()));
		// The tag is where the current answer is kept. setImageViewBackgroundColor and onClick
		// read it back, so it must be set before the images are dealt.
		textViewWordToFind.setTag(wordToFind);
	}

	

	/**
	 * Used to fill the 6 Image Views with 6 images (one of them is the correct
	 * one)
	 */
	private void fillImageViewsWithImages() {
		// Shuffling puts the answer at a random one of the six positions.
		Collections.shuffle(quizWords); // shuffle the 6 images to display
		Word word;
		int imageId=-1;

		for (ImageView imageView : imageViewList) {

			// removes the first word of the 6 words
			word = quizWords.remove(0);
			setImageViewBackgroundColor(word,imageView);
			imageId = Utilities.getImageIdByName(word.getImage(), this);
			imageView.setImageResource(imageId);
			imageView.setTag(word);
			Log.d(TAG,"###### Word: "+ word.toString());
		}
	}
	
	/**
	 * Green if the word is correct otherwise the background is red
	 */
	private void setImageViewBackgroundColor(Word word,ImageView imageView ){
		Word toFound = (Word) this.textViewWordToFind.getTag(); // the word to find is stored in the tag of the text view
		// Words are matched by name, ignoring case, so "Cat" and "cat" match. Any other word with
		// the same name also turns green.
		if (toFound.getName().equalsIgnoreCase(word.getName())){
			imageView.setBackgroundResource(R.drawable.xml_color_green_white);
		}
		else {
			imageView.setBackgroundResource(R.drawable.xml_color_red_white);
		}
	}

	/**
	 * Put the Image Views in a list to iterate easily
	 */
	private void fillImageViewList() {
		imageViewList = new ArrayList<ImageView>();
		imageViewList.add(imageViewQuizLevel11);
		imageViewList.add(imageViewQuizLevel12);
		imageViewList.add(imageViewQuizLevel13);
		imageViewList.add(imageViewQuizLevel14);
		imageViewList.add(imageViewQuizLevel15);
		imageViewList.add(imageViewQuizLevel16);
	}

	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// contains the correct word
		Word wordToFound = (Word) textViewWordToFind.getTag();
		Word word;
		int id = v.getId();

		switch (id) {
		// Each image case reads the Word tagged on that view when it was dealt, so the answer
		// checked is the one the view shows.
		case R.id.imageViewQuizLevel11:
			word = (Word) imageViewQuizLevel11.getTag();
			checkResult(word, wordToFound);
			break;
		case R.id.imageViewQuizLevel12:
			word = (Word) imageViewQuizLevel12.getTag();
			checkResult(word, wordToFound);
			break;
		case R.id.imageViewQuizLevel13:
			word = (Word) imageViewQuizLevel13.getTag();
			checkResult(word, wordToFound);
			break;
		case R.id.imageViewQuizLevel14:
			word = (Word) imageViewQuizLevel14.getTag();
			checkResult(word, wordToFound);
			break;
		case R.id.imageViewQuizLevel15:
			word = (Word) imageViewQuizLevel15.getTag();
			checkResult(word, wordToFound);
			break;
		case R.id.imageViewQuizLevel16:
			word = (Word) imageViewQuizLevel16.getTag();
			checkResult(word, wordToFound);
			break;
		// The speaker only replays the target word's sound and does not count as an answer.
		case R.id.imageViewSpeaker2:
			playAudioNow(wordToFound.getSound());
			break;

		}

	}

	@Override
	public void goToNextQuiz() {
		// An empty categoryWords ends the level; otherwise a new round begins.
		if (categoryWords.size() != 0) {
			quizWords.clear();
			this.firstTimeClicked=false;
			// Pre-increment: position is raised first and the new value is shown, so 3 becomes 4
			// and page 4 is set.
			setCurrentPageIndex(++position);
			Word wordToFind = getWordToFind();
			// Must come before fillImageViewsWithImages, which reads this tag to colour each
			// image.
			setTextViewWordToFind(wordToFind);
			// The count 5 is passed with the target word; the dealing loop then takes six words
			// from quizWords.
			putWordsIntoQuizWords(wordToFind,5);
			fillImageViewsWithImages();
			playAudioWithDelay(wordToFind.getSound());
		} else {
			Intent intent = new Intent(this, ScroreActivity.class);
			intent.putExtra(Constants.RESULT, getResult());
			intent.putExtra(Constants.PERCENT, getPercent());
			startActivity(intent);
			finish();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Detaching here leaves the static adView without this parent, so onResume can add it
		// again.
		adContainer.removeAllViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		adContainer.removeAllViews();
		// adView is static and stays null when no grid handed it on, as after a restore.
		if (VersionType.getType() == VersionType.LITE.ordinal() && adView != null) {
		adContainer.addView(adView);
		}
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
