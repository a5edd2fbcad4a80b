/*
 * Shows a language list, writes the chosen code and name into static fields shared by the whole
 * app, then closes. Other screens read those fields directly, so a choice lasts only while the
 * process lives, and each process starts as English to Gujarati.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtogujratitranslator.R;

/**
 * Picks the language of one side, "from" or "to" as the "translate" extra says.
 */
public class ChooseSelectActivity extends AppCompatActivity {
    public static String fromLanguageCode = "en";
    public static String toLanguageCode = "gu";
    public static String fromLanguageName = "English";
    public static String toLanguageName = "Gujarati";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_select);
        // Any value other than "from", including a missing extra, sets the "to" side.
        final boolean from = "from".equals(getIntent().getStringExtra("translate"));
        final String[] names = getResources().getStringArray(R.array.language_names);
        // Names and codes are read at the same position, so both arrays must list the languages in
        // the same order.
        final String[] codes = getResources().getStringArray(R.array.language_codes);
        ListView languageList = findViewById(R.id.languageList);
        languageList.setAdapter(new ArrayAdapter<>(this, R.layout.simple_list_item, names));
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (from) {
                    fromLanguageCode = codes[position];
                    fromLanguageName = names[position];
                } else {
                    toLanguageCode = codes[position];
                    toLanguageName = names[position];
                }
                // No result is returned; callers see the change through the static fields.
                finish();
            }
        });
    }
}
