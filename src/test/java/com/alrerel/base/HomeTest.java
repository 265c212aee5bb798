/*
 * Drives HomeActivity by clicks and checks what each entry starts. It checks the target class and
 * view-type extra for the grid and settings entries, and the data of the link intents. It also
 * checks that the quiz and info dialogs close after a choice. Robolectric records started intents
 * and hands each one out once, so every tap is checked before the next tap.
 */
package com.alrerel.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.category.CategoryGridActivity;
import com.alrerel.base.config.ConfigurationActivity;
import com.alrerel.base.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends Screens {

    @Test
    public void homeStartsWithItsEntriesAndTheLoudestMediaVolume() {
        HomeActivity home = home();

        int[] images = {R.id.imageViewLearn, R.id.imageViewQuizLevel2, R.id.imageViewSettings,
                R.id.imageViewMoreApps, R.id.imageViewInfos, R.id.imageViewExit};
        String[] labels = new String[images.length];
        for (int i = 0; i < images.length; i++) {
            // Each entry image sits in a row whose second child is read as its label. The test
            // depends on that child order in the layout.
            ViewGroup row = (ViewGroup) home.findViewById(images[i]).getParent();
            assertTrue(row.isShown());
            labels[i] = ((TextView) row.getChildAt(1)).getText().toString();
        }
        assertArrayEquals(new String[] {"Learn", "Quiz", "Settings", "More apps", "Info", "Exit"}, labels);
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        // Home must have raised the music stream to its maximum by the time setup finishes.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static void assertStarted(HomeActivity home, Class<?> screen, String viewType) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the next
        // unchecked start. It returns null when none is left, and getComponent then throws.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null viewType asserts that the extra is absent, as for the settings screen.
        assertEquals(viewType, intent.getStringExtra(ViewType.VIEW_TYPE));
    }

    private static Intent link(HomeActivity home, int id) {
        tap(home, id);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAndDialogs() {
        HomeActivity home = home();

        tap(home, R.id.imageViewLearn);
        assertStarted(home, CategoryGridActivity.class, "LEARN");
        tap(home, R.id.llLearn);
        assertStarted(home, CategoryGridActivity.class, "LEARN");

        // Paired by index with viewTypes: Ads starts QUIZ_LEVEL_2 and ProVersion starts
        // QUIZ_LEVEL_3.
        int[] levels = {R.id.llLevel1, R.id.Ads, R.id.ProVersion};
        String[] viewTypes = {"QUIZ_LEVEL_1", "QUIZ_LEVEL_2", "QUIZ_LEVEL_3"};
        for (int i = 0; i < levels.length; i++) {
            // The first round opens the dialog from its image and the later rounds from its row,
            // so both ways into the quiz are covered.
            tap(home, i == 0 ? R.id.imageViewQuizLevel2 : R.id.llQuiz);
            Dialog quiz = ShadowDialog.getLatestDialog();
            assertTrue(quiz.isShowing());
            tapInDialog(levels[i]);
            assertFalse(quiz.isShowing());
            assertStarted(home, CategoryGridActivity.class, viewTypes[i]);
        }
        tap(home, R.id.llQuiz);
        // Cancel must close the dialog.
        tapInDialog(R.id.Cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(home, R.id.imageViewSettings);
        assertStarted(home, ConfigurationActivity.class, null);
        tap(home, R.id.llSettings);
        assertStarted(home, ConfigurationActivity.class, null);

        // Both the image and the row must start an intent whose data string is MORE_APPS.
        assertEquals(HomeActivity.MORE_APPS, link(home, R.id.imageViewMoreApps).getDataString());
        assertEquals(HomeActivity.MORE_APPS, link(home, R.id.llMoreApps).getDataString());

        tap(home, R.id.imageViewInfos);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // llExitView must close the dialog opened from imageViewInfos.
        tapInDialog(R.id.llExitView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(home, R.id.imageViewExit);
        // The exit entry must finish home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void infoEntriesSendTheirIntents() {
        HomeActivity home = home();
        int[] links = {R.id.llRateThisApp, R.id.llShareThisApp, R.id.llBuyProVersion};
        // Rate and share both target LINK_APP; only the pro entry targets LINK_TO_PRO_VERSION.
        String[] targets = {HomeActivity.LINK_APP, HomeActivity.LINK_APP, HomeActivity.LINK_TO_PRO_VERSION};
        for (int i = 0; i < links.length; i++) {
            // llExit opens the dialog that holds these entries, and it is opened again for every
            // link because each tap closes it.
            tap(home, R.id.llExit);
            tapInDialog(links[i]);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(targets[i], intent.getDataString());
        }

        tap(home, R.id.llExit);
        tapInDialog(R.id.llEmail);
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The address comes from a string resource, so this check follows the resource if its
        // value changes.
        assertArrayEquals(new String[] {home.getString(R.string.email_alrerel_apps)},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
