/*
 * Feeds a grid one cell per category from the list given at construction. Each cell gets its
 * picture from the category's image name, looked up as a drawable, and its text from the
 * category's name. The grid may pass back an old cell to reuse, so every call sets both the image
 * and the text again.
 */
package com.alrerel.base.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerel.app.learnenglishwithpictureslite.R;
import com.alrerel.base.model.Category;
import com.alrerel.base.utils.Utilities;

import java.util.ArrayList;

/**
 * Shows the picture and the name of each category in the grid.
 */
public class CategoryGridAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied. The caller's later changes to this list show up in getCount
     * and getView.
     */
    private ArrayList<Category> categories;

    private Context context;

    public CategoryGridAdapter(ArrayList<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the category's database id, not the position. The grid's item id for a cell is
        // therefore Category.getId.
        return categories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            // A cell is inflated only when the grid has none to reuse. Passing parent with
            // attachToRoot false gives the cell the grid's layout params, and the grid adds the
            // cell itself.
            itemView = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        }
        Category category = categories.get(position);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageViewCategory);
        // getImageIdByName gives 0 when the name matches no drawable.
        imageView.setImageResource(Utilities.getImageIdByName(category.getImage(), context));
        TextView textView = (TextView) itemView.findViewById(R.id.textViewCategory);
        textView.setText(category.getName());
        return itemView;
    }
}
