/*
 * Lists every quote from the repository, reusing the sentence adapter. The query runs once, on the
 * main thread, in onCreate, and no search box is wired to this list.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtogujratitranslator.DualGujaratiTranslatorApp;
import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.adapter.ContainsWordAdapter;

/**
 * Quotes with their Gujarati.
 */
public class DualQuoteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);
        ListView quoteList = findViewById(R.id.quoteList);
        quoteList.setAdapter(new ContainsWordAdapter(((DualGujaratiTranslatorApp) getApplication()).getRepository().getQuotes(), this));
    }
}
