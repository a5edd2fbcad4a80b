/*
 * Shows phrase categories first, then swaps to a searchable sentence list when one is tapped, all
 * on one screen by toggling visibility. Categories are read once, at creation. Each tap queries
 * that category's sentences and installs a fresh adapter. The search box filters whichever adapter
 * is current, and Back returns from the list to the grid before it leaves the screen.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtogujratitranslator.DualGujaratiTranslatorApp;
import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.adapter.CategoryGridAdapter;
import com.eltefen.englishtogujratitranslator.adapter.ContainsWordAdapter;
import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;
import com.eltefen.englishtogujratitranslator.model.CategoryItem;

import java.util.List;

/**
 * Phrase categories in a grid; a category lists its sentences with their Gujarati, filtered by
 * the search box.
 */
public class DuaGujSentencesActivity extends AppCompatActivity {
    GridView categoryGrid;
    ListView sentenceList;
    EditText searchEdit;
    ContainsWordAdapter sentenceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentences);
        categoryGrid = findViewById(R.id.categoryGrid);
        sentenceList = findViewById(R.id.sentenceList);
        searchEdit = findViewById(R.id.searchSentence);

        // Uses the single repository held by the application object.
        final DictionaryDatabase dictionary = ((DualGujaratiTranslatorApp) getApplication()).getRepository();
        final List<CategoryItem> categories = dictionary.getCategories();
        categoryGrid.setAdapter(new CategoryGridAdapter(categories, this));
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap builds a new adapter that replaces the old one, so the search box
                // always filters the category chosen last.
                sentenceAdapter = new ContainsWordAdapter(dictionary.getSentences(categories.get(position).getName()), DuaGujSentencesActivity.this);
                sentenceList.setAdapter(sentenceAdapter);
                showSentences(true);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before any category is chosen there is no adapter, and typed text is ignored.
                if (sentenceAdapter != null) sentenceAdapter.getFilter().filter(s);
            }
        });
    }

    private void showSentences(boolean shown) {
        // The grid and the list are never visible together; the search box follows the list.
        categoryGrid.setVisibility(shown ? View.GONE : View.VISIBLE);
        searchEdit.setVisibility(shown ? View.VISIBLE : View.GONE);
        sentenceList.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back from a category returns to the grid.
        if (sentenceList.getVisibility() == View.VISIBLE) {
            // Clearing the box means the next category starts with an empty search, which matches
            // its new, unfiltered adapter.
            searchEdit.setText("");
            showSentences(false);
        } else {
            super.onBackPressed();
        }
    }
}
