/*
 * Keeps a stack of activity controllers. next() pushes one for each screen it opens and back()
 * pops it, so the head is always the front screen. home() or a helper that calls it must run
 * first, because next() reads the front screen. Static helpers tap views, read texts and find the
 * shown pager page. A MediaPlayer create listener collects one shadow per player, so tests can
 * read the sounds played in order.
 */
package com.alrerel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.category.CategoryGridActivity;
import com.alrerel.base.home.HomeActivity;
import com.alrerel.base.model.Category;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Walks the app from HomeActivity as a person does: each screen is built from the intent that the
 * screen before it started, and the one below is paused meanwhile, as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    /**
     * The head of the deque is the front screen: push adds there, and peek and pop read it.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /**
     * Filled by the create listener in creation order, which sounds() keeps.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void playSounds() {
        // Every sound lasts 100 ms and ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Every source reports a 100 ms duration with no preparation delay, so a sound ends 100 ms
        // of looper time after it starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    protected HomeActivity home() {
        // setup takes home through create, start and resume until it is visible, as a launch does.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        screens.push(home);
        return home.get();
    }

    private ActivityController<? extends Activity> front() {
        return screens.peek();
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen that the front screen started. */
    protected <T extends Activity> T next(Class<T> type) {
        // If the front screen started nothing, intent is null and getComponent throws.
        Intent intent = shadowOf(front().get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The front screen is paused before the new one is set up, which is Android's order when a
        // screen opens another.
        front().pause();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.push(screen);
        return screen.setup().get();
    }

    /** Closes the front screen, which must have finished, and brings back the one below. */
    protected Activity back() {
        ActivityController<? extends Activity> closed = screens.pop();
        // The screen must have finished itself, as a back tap in the app should make it.
        assertTrue(closed.get().isFinishing());
        // The closed screen pauses, the one below resumes, and only then does the closed screen
        // stop and get destroyed, which is Android's order.
        closed.pause();
        Activity below = front().resume().get();
        closed.stop().destroy();
        return below;
    }

    protected CategoryGridActivity learnGrid() {
        tap(home(), R.id.llLearn);
        return next(CategoryGridActivity.class);
    }

    protected CategoryGridActivity quizGrid(int level) {
        tap(home(), R.id.llQuiz);
        tapInDialog(level);
        return next(CategoryGridActivity.class);
    }

    /** Taps the category of this name in the grid. */
    protected static void openCategory(CategoryGridActivity grid, String name) {
        // Matching by name keeps tests independent of the grid's order.
        GridView gridView = (GridView) grid.findViewById(R.id.categoryGridView);
        for (int i = 0; i < gridView.getCount(); i++) {
            if (((Category) gridView.getAdapter().getItem(i)).getName().equals(name)) {
                // The id passed is the position, not the adapter's getItemId, so a listener that
                // reads the id gets the position.
                gridView.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** The view of the page that the pager shows. */
    protected static View shownPage(Activity learn) {
        // The pager also keeps neighbouring pages as children, so the page is picked by the
        // counter it should show. For example, current item 3 of 5 pages gives "4 / 5".
        ViewPager pager = (ViewPager) learn.findViewById(R.id.pager);
        String counter = (pager.getCurrentItem() + 1) + " / " + pager.getAdapter().getCount();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.textViewPageCounter)).getText().toString().equals(counter)) {
                return page;
            }
        }
        throw new AssertionError("no page " + counter);
    }

    /** The names of the sounds started so far, in order. */
    protected List<String> sounds() {
        List<String> names = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // Each player's source resource id is turned into its entry name, for example the cat
            // sound gives "cat". This works only for players created from a resource id.
            names.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(player.getSourceResId()));
        }
        return names;
    }

    protected static void waitFor(int millis) {
        // Advances the paused main looper clock and runs whatever falls due, including posted
        // delays and sound completions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
