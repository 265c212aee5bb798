/*
 * Runs the home screen. Its entries route through onClick to the category grid in learn mode, the
 * quiz dialog, the settings screen, web links, or the info dialog. Both dialogs are built once in
 * onCreate and share one click listener that branches on the clicked view id, starts the chosen
 * screen or link, then dismisses its dialog. Quiz choices pass a ViewType name as an intent extra
 * to CategoryGridActivity. Lifecycle callbacks refresh the shared Configuration on resume and
 * forward resume, pause and back presses to the StartApp ad object.
 */
package com.alrerel.base.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.ViewType;
import com.alrerel.base.advertising.StartAppAds;
import com.alrerel.base.category.CategoryGridActivity;
import com.alrerel.base.config.Configuration;
import com.alrerel.base.config.ConfigurationActivity;

public class HomeActivity extends Activity 
{
	public static final String TAG = HomeActivity.class.getSimpleName();
	
	// Link to access the App on Google Market
	public static String LINK_APP = "https://play.google.com/store/apps/details?id=com.example.app.learngerman";
	public static final String ROOT = "https://play.google.com/store/apps/details?id=";
	public static final String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Apps";
	public static final String LINK_TO_PRO_VERSION = "https://play.google.com/store/apps/details?id=com.example.app.learnenglishwithpicturespro";

	public static final String VIEW_PAGER = "ViewPager";
	
	// Dialog "Quiz"
	private Dialog dialogQuiz;
	private LinearLayout llLevel1;
	private LinearLayout llLevel2;
	private LinearLayout llLevel3;
	private LinearLayout llCancel;

	// Dialog "Info"
	private Dialog dialogInfo;
	private LinearLayout llExitView;
	private LinearLayout llRateThisApp;
	private LinearLayout llShareThisApp;
	private LinearLayout llBuyProVersion;
	private LinearLayout llEmail;

	// Listener
	private View.OnClickListener onClickListener = new View.OnClickListener() 
	{
		// This field belongs to the listener, not the activity, so each quiz branch overwrites the
		// previous intent.
		Intent intent = null;

		@Override
		public void onClick(View v) 
		{
			int id = v.getId();

			// Dialog Info: ---
			if (id == R.id.llExitView) {
				dialogInfo.dismiss();
			} else if (id == R.id.llRateThisApp) {
				HomeActivity.this.rateThisApp(LINK_APP);
				dialogInfo.dismiss();
			} else if (id == R.id.llShareThisApp) {
				HomeActivity.this.rateThisApp(LINK_APP);
				dialogInfo.dismiss();
			} else if (id == R.id.llBuyProVersion) {
				HomeActivity.this.showUrl(LINK_TO_PRO_VERSION);
				dialogInfo.dismiss();
			} else if (id == R.id.llEmail) {
				HomeActivity.this.sendEmail();
				dialogInfo.dismiss();
			}

			// Dialog Quiz: ---
			else if (id == R.id.llLevel1) {
				intent = new Intent(HomeActivity.this, CategoryGridActivity.class);
				// The extra carries the enum constant's name string, such as "QUIZ_LEVEL_1",
				// rather than the enum value itself.
				intent.putExtra(ViewType.VIEW_TYPE, ViewType.QUIZ_LEVEL_1.name());
				HomeActivity.this.startActivity(intent);
				dialogQuiz.dismiss();
			} else if (id == R.id.Ads) {
				intent = new Intent(HomeActivity.this, CategoryGridActivity.class);
				intent.putExtra(ViewType.VIEW_TYPE, ViewType.QUIZ_LEVEL_2.name());
				HomeActivity.this.startActivity(intent);
				dialogQuiz.dismiss();
			} else if (id == R.id.ProVersion) {
				intent = new Intent(HomeActivity.this, CategoryGridActivity.class);
				intent.putExtra(ViewType.VIEW_TYPE, ViewType.QUIZ_LEVEL_3.name());
				HomeActivity.this.startActivity(intent);
				dialogQuiz.dismiss();
			} else if (id == R.id.Cancel) {
				dialogQuiz.dismiss();
			}
		}
	};
	
	private StartAppAds startAppInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		dialogQuiz = new Dialog(this);
		// Touching outside the dialog closes it without choosing a level.
		dialogQuiz.setCanceledOnTouchOutside(true);
		dialogQuiz.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogQuiz.setContentView(R.layout.dialog_quiz);
		
		dialogInfo = new Dialog(this);
		dialogInfo.setCancelable(true);
		dialogInfo.setCanceledOnTouchOutside(true);
		dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogInfo.setContentView(R.layout.dialog_info);

		// These must run after setContentView on each dialog, because the lookups find views only
		// inside that dialog's layout.
		handleDialogQuiz();
		handleDialogInfo();
		
		// Raises the media stream to its maximum each time the screen is created. Flag 0 means no
		// volume UI is shown.
		setMaxVolume();
		
		// Initialisation comes before showSplash and the StartAppAds wrapper, which both use the
		// SDK. The account and app ids come from string resources.
		StartAppSDK.init(this, getString(R.string.startAppAccountID), getString(R.string.startAppAppID), true);
		StartAppAd.showSplash(this, savedInstanceState);
		startAppInterstitial = new StartAppAds(this);
	}
	
	private void setMaxVolume()
	{
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
	}

	/**
	 * Looks up the four quiz rows in the dialog's content view and attaches the shared listener.
	 * An id missing from the layout gives null and fails here with a NullPointerException.
	 */
	private void handleDialogQuiz() 
	{
		this.llLevel1 = (LinearLayout) dialogQuiz.findViewById(R.id.llLevel1);
		this.llLevel2 = (LinearLayout) dialogQuiz.findViewById(R.id.Ads);
		this.llLevel3 = (LinearLayout) dialogQuiz.findViewById(R.id.ProVersion);
		this.llCancel = (LinearLayout) dialogQuiz.findViewById(R.id.Cancel);

		llLevel1.setOnClickListener(onClickListener);
		llLevel2.setOnClickListener(onClickListener);
		llLevel3.setOnClickListener(onClickListener);
		llCancel.setOnClickListener(onClickListener);
	}

	private void handleDialogInfo() 
	{
		this.llExitView = (LinearLayout) dialogInfo.findViewById(R.id.llExitView);
		this.llRateThisApp = (LinearLayout) dialogInfo.findViewById(R.id.llRateThisApp);
		this.llShareThisApp = (LinearLayout) dialogInfo.findViewById(R.id.llShareThisApp);
		this.llBuyProVersion = (LinearLayout) dialogInfo.findViewById(R.id.llBuyProVersion);
		this.llEmail = (LinearLayout) dialogInfo.findViewById(R.id.llEmail);

		llExitView.setOnClickListener(onClickListener);
		llRateThisApp.setOnClickListener(onClickListener);
		llShareThisApp.setOnClickListener(onClickListener);
		llBuyProVersion.setOnClickListener(onClickListener);
		llEmail.setOnClickListener(onClickListener);
	}

	private void rateThisApp(String link) 
	{
		showUrl(link);
	}

	// Write an Email to the Author
	protected void sendEmail() 
	{
		// ACTION_SEND with type text/plain lets the user pick any app that accepts plain text. The
		// recipient comes from a string resource, and the subject and body start empty.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
	    String[] recipients = {getResources().getString(R.string.email_alrerel_apps)};		
	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);

	    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
	    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
	    
	    emailIntent.setType("text/plain");
	    // Starts the chosen mail app in its own task.
	    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(emailIntent);
	}
	
	protected void sendToFacebook()
	{
		showUrl(LINK_TO_PRO_VERSION);
	}

	// Click handler of the home screen entries
	public void onClick(View v) 
	{
		Intent intent = null;
		int id = v.getId();

		if (id == R.id.imageViewLearn || id == R.id.llLearn) {
			intent = new Intent(this, CategoryGridActivity.class);
			intent.putExtra(ViewType.VIEW_TYPE, ViewType.LEARN.name());
			startActivity(intent);
		} else if (id == R.id.imageViewQuizLevel2 || id == R.id.llQuiz) {
			dialogQuiz.show();
		} else if (id == R.id.imageViewSettings || id == R.id.llSettings) {
			startConfigurationActivity();
		} else if (id == R.id.imageViewMoreApps || id == R.id.llMoreApps) {
			showMoreApps(MORE_APPS);
		} else if (id == R.id.imageViewInfos || id == R.id.llExit) {
			dialogInfo.show();
		} else if (id == R.id.imageViewExit) {
			// The exit image goes through onBackPressed so the ad object sees the back press
			// before the activity closes.
			onBackPressed();
		}
	}

	private void showMoreApps(String uri) 
	{
		showUrl(uri);
	}

	/**
	 * Hands the URI to whichever app handles ACTION_VIEW for it. startActivity throws
	 * ActivityNotFoundException if no app does.
	 */
	private void showUrl(String uri) 
	{
		Intent localIntent = new Intent(Intent.ACTION_VIEW);
		localIntent.setData(Uri.parse(uri));
		startActivity(localIntent);
	}

	private void startConfigurationActivity() 
	{
		Intent intent = new Intent(this, ConfigurationActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Reloading here picks up changes saved in ConfigurationActivity when the user comes back
		// from it.
		Configuration.getInstance().updateConfig(this);
		startAppInterstitial.getStartAppAd().onResume();
		
		Log.d(TAG, "### onResume");
	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();
		
		Log.d(TAG, "### onRestart");
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		startAppInterstitial.getStartAppAd().onPause();
		
		Log.d(TAG, "### onPause");
	}

	@Override
	public void onBackPressed() 
	{
		// The ad object is notified first, before super.onBackPressed can finish the activity.
		startAppInterstitial.getStartAppAd().onBackPressed();
		super.onBackPressed();
		Log.d(TAG, "### onBackPressed");
	}
}
