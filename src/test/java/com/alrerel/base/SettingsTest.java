/*
 * Checks the settings screen. Turning mute on writes the preference, the Configuration singleton
 * then reports it, and the learn pager plays nothing. The reset entry's dialog finishes the
 * settings screen and starts it again without animation. Preferences are tapped through the
 * screen's list, whose adapter items are the Preference objects themselves.
 */
package com.alrerel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.config.Configuration;
import com.alrerel.base.config.ConfigurationActivity;
import com.alrerel.base.home.HomeActivity;
import com.alrerel.base.learn.viewpager.LearnViewPagerActivity;
import com.alrerel.base.category.CategoryGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends Screens {

    private static void tapPreference(ConfigurationActivity settings, String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares identity with the Preference found by key, because the list items are the
            // preferences themselves.
            if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    @Test
    public void muteSetInSettingsSilencesThePager() {
        HomeActivity home = home();
        tap(home, R.id.llSettings);
        ConfigurationActivity settings = next(ConfigurationActivity.class);
        // The face-card preference must start at "french".
        assertEquals("french", ((ListPreference) settings.findPreference("pref_face_card")).getValue());
        tapPreference(settings, "pref_mute");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("pref_mute", false));
        // The test finishes the screen itself, because back() requires a finishing screen.
        settings.finish();
        back();
        // Once the user is back on home, Configuration must report the stored mute.
        assertTrue(Configuration.getInstance().isMuted());

        tap(home, R.id.llLearn);
        openCategory(next(CategoryGridActivity.class), "Toys");
        LearnViewPagerActivity learn = next(LearnViewPagerActivity.class);
        tap(learn, R.id.llFowardButton);
        // sounds() counts every player created since the test began, so zero also covers the page
        // shown when the pager opened.
        tap(learn, R.id.llSpeakerButton);
        assertEquals(0, sounds().size());
    }

    @Test
    public void resetEntryRestartsTheSettings() {
        tap(home(), R.id.imageViewSettings);
        ConfigurationActivity settings = next(ConfigurationActivity.class);

        tapPreference(settings, "resetDialog");
        // waitFor(0) runs pending main-looper tasks, so the dialog is shown before it is read and
        // the click's effects have run before the checks.
        waitFor(0);
        // Item 0 of the dialog's list must be the choice that restarts the screen.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor(0);

        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConfigurationActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry FLAG_ACTIVITY_NO_ANIMATION.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }
}
