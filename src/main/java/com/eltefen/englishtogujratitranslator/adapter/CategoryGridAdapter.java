/*
 * Shows a list of CategoryItem objects in a grid, one text cell per item holding its name, with
 * the position used as the item id. The list is kept by reference, so changes made to it appear
 * once the grid is refreshed.
 */
package com.eltefen.englishtogujratitranslator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.model.CategoryItem;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
    public List<CategoryItem> categories;
    /**
     * Static, so every instance shares one inflater, and each constructor replaces it with one
     * from the newest Context.
     */
    private static LayoutInflater inflater = null;


    public CategoryGridAdapter(List<CategoryItem> cats, Context c) {
        this.categories = cats;

        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public CategoryItem getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        // Inflates a new cell on every call and ignores convertView; with a null parent, layout
        // parameters on the cell's root are not applied.
        grid = inflater.inflate(R.layout.grid_single, null);
        TextView t = (TextView) grid.findViewById(R.id.grid_txt);

        t.setText(this.categories.get(position).getName());


        return grid;

    }
}
