/*
 * Builds one page per word for the learning pager. Each page shows the word's picture, its
 * capitalised name, its plural when there is one, and a page counter. instantiateItem inflates
 * learn_item, fills it from the word at that position, adds it to the pager and returns the view
 * itself as the page key. The first page built also plays its word's sound.
 */
package com.alrerel.base.learn.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.dao.DatabaseHelper;
import com.alrerel.base.model.Word;
import com.alrerel.base.player.AudioPlayer;
import com.alrerel.base.utils.Utilities;

import java.util.ArrayList;

public class LearnViewPagerAdapter extends PagerAdapter {

    /**
     * viewPager, word and the view fields below are overwritten on every instantiateItem call, so
     * they only hold the page built last.
     */
    private ViewPager viewPager;
    private Word word;
    private ArrayList<Word> words;
    private Context context;
    private AudioPlayer audioPlayer;
    private DatabaseHelper dbhHelper;
    // words
    private TextView textViewWordName;
    private TextView textViewWordPlural;
    private TextView textViewCounter;
    // inflated page view
    private View itemView;
    private ImageView imageViewWordImage;
    // used for inflating layout
    private LayoutInflater inflater;

    /**
     * Cleared after the first instantiateItem call, so pages built later play nothing here.
     */
    private boolean firstItem = true;

    public LearnViewPagerAdapter(ArrayList<Word> words, Context context, DatabaseHelper dbhHelper, AudioPlayer audioPlayer) {
        this.words = words;
        this.context = context;
        this.audioPlayer = audioPlayer;
        this.dbhHelper = dbhHelper;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view, so a view matches a key only when they are the same
        // object. The cast requires the root of learn_item to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // get word
        word = words.get(position);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.learn_item, container, false);
        imageViewWordImage = (ImageView) itemView.findViewById(R.id.imageViewWordImage);

        textViewWordName = (TextView) itemView.findViewById(R.id.textViewWordName);
        textViewWordPlural = (TextView) itemView.findViewById(R.id.textViewWordPlural);
        textViewCounter = (TextView) itemView.findViewById(R.id.textViewPageCounter);
        // The container is the ViewPager with id pager. findViewById checks a view's own id first,
        // so this returns the container itself.
        viewPager = (ViewPager) container.findViewById(R.id.pager);

        // set image
        imageViewWordImage.setImageResource(Utilities.getImageIdByName(word.getImage(), context));
        String wordName = word.getName();
        String wordPlural = word.getPlural();
        // set words
        textViewWordName.setText(Utilities.capitalize(wordName));
        // A null or empty plural hides its text view, so the page shows only the name.
        if (wordPlural == null || wordPlural.equals("")) {
            textViewWordPlural.setVisibility(View.GONE);
        } else {
            textViewWordPlural.setText(Utilities.capitalize(wordPlural));
        }
        // set counter
        String counter = (position + 1) + " / " + words.size();
        // position is zero-based, so position 2 in a 10-word list reads "3 / 10".
        textViewCounter.setText(counter);

        itemView.setClickable(true);
        itemView.setFocusable(true);
        itemView.setTag(word);

        // add item view to the pager
        viewPager.addView(itemView);
        // play audio only with first item
        if (firstItem) {
            audioPlayer.play(word.getSound());
            firstItem = false;
        }

        return itemView;

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        viewPager = (ViewPager) container.findViewById(R.id.pager);
        // Removes the page view that instantiateItem returned as this page's key.
        viewPager.removeView((LinearLayout) object);
    }

}
