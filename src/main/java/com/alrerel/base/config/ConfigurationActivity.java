/*
 * Shows the preference screen defined by the config XML resource and pushes the saved values into
 * the shared Configuration on each resume.
 */
package com.alrerel.base.config;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.alrerel.app.learnenglishwithpictureslite.R;

public class ConfigurationActivity extends PreferenceActivity
{
	private Preference resetDialogPreference;
	
	private Intent startIntent;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.config);
		// With readAgain false, defaults from the resource are written only for keys that have
		// never been set, so the user's earlier choices are kept.
		PreferenceManager.setDefaultValues(this,  R.xml.config, false);
		
		// read 'resetDialog' and add listener that restarts this activity without animation
		resetDialogPreference = getPreferenceScreen().findPreference("resetDialog");
		startIntent = getIntent();
		resetDialogPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
					overridePendingTransition(0, 0);
					startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					finish();
					overridePendingTransition(0, 0);
					startActivity(startIntent);
					return false;
				}
		});
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		Configuration.getInstance().updateConfig(this);
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
}
