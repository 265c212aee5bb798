/*
 * Checks the learn screens against the bundled database. It covers the grid's category names and
 * cell contents, and the pager's counter, name, plural, image and sound, including how paging
 * stops at both ends. It checks that the favourite mark persists to the table and shows on the
 * favourites screens. It also checks that a failed database copy leaves no file behind. Screens
 * builds every screen from the intent the app started, so the lifecycle order follows Android's.
 */
package com.alrerel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.category.CategoryGridActivity;
import com.alrerel.base.dao.DatabaseHelper;
import com.alrerel.base.learn.viewpager.LearnViewPagerActivity;
import com.alrerel.base.model.Category;
import com.alrerel.base.model.Word;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearnTest extends Screens {

    @Test
    public void gridListsTheCategoriesOfTheDatabaseByName() {
        CategoryGridActivity grid = learnGrid();

        // The grid's title joins the mode with "All categories"; the quiz grids show "Level n" in
        // the same place.
        assertEquals("Learn - All categories", text(grid, R.id.textViewCategoryName));
        GridView gridView = (GridView) grid.findViewById(R.id.categoryGridView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < gridView.getCount(); i++) {
            names.add(((Category) gridView.getAdapter().getItem(i)).getName());
        }
        // Sixteen names in alphabetical order, with Favorites listed among them as an ordinary
        // entry.
        assertEquals(Arrays.asList("Animals", "Body", "Clothes", "Drinks", "Favorites", "Food", "Fruits",
                "Furniture", "Jobs", "Kitchen", "Nature", "School", "Sports", "Toys", "Transport", "Vegetables"), names);
        // Asking the adapter directly with no view to reuse builds a new cell, apart from whatever
        // the grid has laid out.
        View item = gridView.getAdapter().getView(0, null, gridView);
        assertEquals("Animals", ((TextView) item.findViewById(R.id.textViewCategory)).getText().toString());
        // getCreatedFromResId tells which drawable resource the image came from. This checks that
        // the image name "category_animals" resolved to R.drawable.category_animals.
        assertEquals(R.drawable.category_animals,
                shadowOf(((ImageView) item.findViewById(R.id.imageViewCategory)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pagerShowsOneWordAPageAndStopsAtTheEnds() {
        openCategory(learnGrid(), "Animals");
        LearnViewPagerActivity learn = next(LearnViewPagerActivity.class);
        ViewPager pager = (ViewPager) learn.findViewById(R.id.pager);

        assertEquals("Learn - Animals", text(learn, R.id.textViewCategoryName));
        // Animals has five words. Opening the pager shows Cat with plural Cats, and exactly one
        // sound, "cat", has started so far.
        assertPage(learn, "1 / 5", "Cat", "Cats");
        assertEquals(Arrays.asList("cat"), sounds());

        // Back on the first page must leave the pager at item 0.
        tap(learn, R.id.imageViewBackButton);
        assertEquals(0, pager.getCurrentItem());
        // From page 1, five forward taps would go one past page 5. The counter must still read 5 /
        // 5, so forward stops at the last word.
        for (int i = 0; i < 5; i++) {
            tap(learn, R.id.llFowardButton);
        }
        assertPage(learn, "5 / 5", "Mouse", "Mice");
        tap(learn, R.id.llBackButton);
        // Sheep has no plural, so the plural view must be GONE rather than showing an empty text.
        assertPage(learn, "4 / 5", "Sheep", null);

        tap(learn, R.id.imageViewSpeakerButton);
        List<String> sounds = sounds();
        // The latest sound started must be the shown word's.
        assertEquals("sheep", sounds.get(sounds.size() - 1));
    }

    private static void assertPage(Activity learn, String counter, String name, String plural) {
        // The page is found by its counter text, because the pager holds neighbouring pages as
        // children too.
        View page = shownPage(learn);
        assertEquals(counter, ((TextView) page.findViewById(R.id.textViewPageCounter)).getText().toString());
        assertEquals(name, ((TextView) page.findViewById(R.id.textViewWordName)).getText().toString());
        TextView pluralView = (TextView) page.findViewById(R.id.textViewWordPlural);
        if (plural == null) {
            assertEquals(View.GONE, pluralView.getVisibility());
        } else {
            assertEquals(plural, pluralView.getText().toString());
        }
        // The Word in the page's tag gives the image name, which must be the lower-cased display
        // name, for example Mouse gives mouse.
        String image = ((Word) page.getTag()).getImage();
        assertEquals(name.toLowerCase(), image);
        // A non-zero resource id means the image name resolved to a drawable.
        assertTrue(shadowOf(((ImageView) page.findViewById(R.id.imageViewWordImage)).getDrawable()).getCreatedFromResId() != 0);
    }

    @Test
    public void favouriteButtonMarksTheWordAndTheFavouritesShowJustTheMarkedWords() {
        CategoryGridActivity grid = learnGrid();
        openCategory(grid, "Fruits");
        LearnViewPagerActivity learn = next(LearnViewPagerActivity.class);
        ImageView button = (ImageView) learn.findViewById(R.id.imageViewFavouriteButton);

        // Marks page 2 of Fruits. The table check below shows that this word is banana.
        tap(learn, R.id.llFowardButton);
        tap(learn, R.id.imageViewFavouriteButton);
        // Page 2 now shows favorite_back. Tapping the row twice on page 3 marks and then unmarks
        // that word, leaving favorite_front. Going back to page 2 shows favorite_back again, so
        // each word keeps its own mark.
        assertEquals(R.drawable.favorite_back, shadowOf(button.getDrawable()).getCreatedFromResId());
        tap(learn, R.id.llFowardButton);
        tap(learn, R.id.llFavouritesButton);
        tap(learn, R.id.llFavouritesButton);
        assertEquals(R.drawable.favorite_front, shadowOf(button.getDrawable()).getCreatedFromResId());
        tap(learn, R.id.llBackButton);
        assertEquals(R.drawable.favorite_back, shadowOf(button.getDrawable()).getCreatedFromResId());

        // Reads the table directly. A single marked word shows that the mark was saved and that
        // the double tap on page 3 left nothing behind. The stored name is lower-case, while the
        // page shows Banana.
        List<Word> marked = new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllFavouriteWords();
        assertEquals(1, marked.size());
        assertEquals("banana", marked.get(0).getName());

        tap(learn, R.id.imageViewBack);
        back();
        // The favourite image in the grid opens the favourites pager, which must show the single
        // marked word already marked. The grid's Favorites entry must lead to the same single
        // page.
        tap(grid, R.id.imageViewFavourite);
        LearnViewPagerActivity favourites = next(LearnViewPagerActivity.class);
        assertEquals("Learn - Favorites", text(favourites, R.id.textViewCategoryName));
        View page = shownPage(favourites);
        assertEquals("1 / 1", ((TextView) page.findViewById(R.id.textViewPageCounter)).getText().toString());
        assertEquals("Banana", ((TextView) page.findViewById(R.id.textViewWordName)).getText().toString());
        assertEquals(R.drawable.favorite_back, shadowOf(((ImageView) favourites
                .findViewById(R.id.imageViewFavouriteButton)).getDrawable()).getCreatedFromResId());

        tap(favourites, R.id.imageViewBack);
        back();
        openCategory(grid, "Favorites");
        assertEquals("1 / 1", ((TextView) shownPage(next(LearnViewPagerActivity.class))
                .findViewById(R.id.textViewPageCounter)).getText().toString());
    }

    @Test
    public void aFailedCopyOfTheDatabaseLeavesNoEmptyDatabaseToBeTakenForIt() {
        // No asset has this name, so the copy fails as it does when the asset cannot be read.
        String name = DatabaseHelper.DB_NAME;
        // DB_NAME is a mutable static field, so the finally block must restore it, or later tests
        // in the run would open the wrong file.
        DatabaseHelper.DB_NAME = "Unreadable.sqlite";
        try {
            new DatabaseHelper(RuntimeEnvironment.getApplication());
            // No file may be left at this path, so that a later helper does not find an empty
            // database and take it for a copied one.
            assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("Unreadable.sqlite").exists());
        } finally {
            DatabaseHelper.DB_NAME = name;
        }
    }
}
