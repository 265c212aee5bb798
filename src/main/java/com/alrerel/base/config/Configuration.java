/*
 * Holds the app's mute flag and face-card setting in one shared instance, reloaded from the
 * default shared preferences whenever updateConfig runs. Until the first call, the getters return
 * the defaults: unmuted and french.
 */
package com.alrerel.base.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class Configuration 
{
	public static final String TAG = Configuration.class.getSimpleName();
	public static final String PREF_MUTE = "pref_mute";
	public static final String PREF_FACE_CARD = "pref_face_card";
	public static final String LANGUAGE_ENGLISH = "english";
	public static final String LANGUAGE_FRENCH = "french";
	
	private static Configuration instance = new Configuration();
	
	private String faceCard = LANGUAGE_FRENCH;
	private boolean muted = false;
	
	public static Configuration getInstance()
	{
		return instance;
	}
	
	/**
	 * When a key is missing, both values fall back to the same defaults as the fields, so an empty
	 * preference store changes nothing.
	 */
	public void updateConfig(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		muted = prefs.getBoolean(PREF_MUTE, false);
		faceCard = prefs.getString(PREF_FACE_CARD, LANGUAGE_FRENCH);
		
		Log.d(TAG, "###### muted = " + muted);
		Log.d(TAG, "###### faceCard = " + faceCard);
	}

	public String getFaceCard() {
		return faceCard;
	}

	public boolean isMuted() {
		return muted;
	}
}
