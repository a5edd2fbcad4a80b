/*
 * An SQLite store that the screens read through plain query methods. createDataBase must run
 * before any list holds rows: it fills all three tables from the asset files once. words and
 * entries are the shared row readers, and every word query selects the same five columns, so the
 * WordItem mapping lives in one place. The text columns source and favourite tell shipped rows
 * from saved translations and mark favourites.
 */
package com.eltefen.englishtogujratitranslator.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;

import com.eltefen.englishtogujratitranslator.model.CategoryItem;
import com.eltefen.englishtogujratitranslator.model.WordEntry;
import com.eltefen.englishtogujratitranslator.model.WordItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The app's words, saved translations, phrases and quotes. The shipped data files in assets
 * (tab-separated, UTF-8) fill the tables on the first createDataBase.
 */
public class DictionaryDatabase extends SQLiteOpenHelper {
    /**
     * This column order fixes the cursor indexes 0 to 4 that words reads. The trailing space lets
     * a WHERE clause be appended directly.
     */
    private static final String WORD_COLUMNS = "SELECT word, meaning, pronunciation, favourite, source FROM words ";
    private final Context context;

    public DictionaryDatabase(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There are no keys or unique constraints: rows are told apart by rowid, and words by
        // their word and meaning together.
        db.execSQL("CREATE TABLE words (word TEXT, meaning TEXT, pronunciation TEXT, favourite TEXT, source TEXT)");
        db.execSQL("CREATE TABLE phrases (category TEXT, word TEXT, meaning TEXT)");
        db.execSQL("CREATE TABLE quotes (word TEXT, meaning TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Loads the shipped data once; later calls find the words table filled and return.
     */
    public void createDataBase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // Any row at all means the load already happened, so repeat calls cost only one count
        // query.
        if (DatabaseUtils.queryNumEntries(db, "words") > 0) return;
        // One transaction makes the load all or nothing. A missing asset throws, the finally block
        // rolls back, and the words table stays empty, so the next call retries.
        db.beginTransaction();
        try {
            for (String[] row : readAsset("words.tsv")) {
                // Each line's fields bind to the placeholders in order. A line holding a word, a
                // tab and a meaning becomes a shipped word with pronunciation '', favourite '0'
                // and source '0'.
                db.execSQL("INSERT INTO words VALUES (?, ?, '', '0', '0')", row);
            }
            for (String[] row : readAsset("phrases.tsv")) {
                db.execSQL("INSERT INTO phrases VALUES (?, ?, ?)", row);
            }
            for (String[] row : readAsset("quotes.tsv")) {
                db.execSQL("INSERT INTO quotes VALUES (?, ?)", row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public boolean openDataBase() {
        return getWritableDatabase().isOpen();
    }

    private List<String[]> readAsset(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped. String.split drops trailing empty fields, so a line
                // ending in a tab yields one field fewer.
                if (!line.isEmpty()) rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    private ArrayList<WordItem> words(String where, String... args) {
        ArrayList<WordItem> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(WORD_COLUMNS + where, args)) {
            while (c.moveToNext()) {
                WordItem item = new WordItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
                item.source = c.getString(4);
                list.add(item);
            }
        }
        return list;
    }

    private ArrayList<WordEntry> entries(String sql, String... args) {
        ArrayList<WordEntry> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) list.add(new WordEntry(c.getString(0), c.getString(1)));
        }
        return list;
    }

    /**
     * Words and saved translations that start with the text, in any case.
     */
    public List<WordItem> searchWords(String prefix) {
        // An empty prefix becomes '%' and returns every row; 'ca' becomes 'ca%' and matches both
        // cat and Car.
        return words("WHERE word LIKE ? ORDER BY word", prefix + "%");
    }

    /**
     * The dictionary word for today's date: the same all day, the next one the next day.
     */
    public WordItem getWordOfDay() {
        long now = System.currentTimeMillis();
        // Adding the zone offset makes the day number change at local midnight rather than at UTC
        // midnight.
        long day = (now + TimeZone.getDefault().getOffset(now)) / DateUtils.DAY_IN_MILLIS;
        long count = DatabaseUtils.queryNumEntries(getReadableDatabase(), "words", "source = '0'");
        // Only shipped rows count, in rowid order. With 1000 of them, day 2503 picks offset 503,
        // the next day picks 504, and the offset wraps back to 0 after 999.
        return words("WHERE source = '0' ORDER BY rowid LIMIT 1 OFFSET ?", String.valueOf(day % count)).get(0);
    }

    public void updateFavourite(WordItem item) {
        // Matches on word and meaning together, so every row holding that same pair gets the new
        // flag.
        getWritableDatabase().execSQL("UPDATE words SET favourite = ? WHERE word = ? AND meaning = ?",
                new Object[]{item.favourite, item.word, item.meaning});
    }

    /**
     * Stores the favourite flag of a saved translation.
     */
    public void saveWord(WordItem item) {
        updateFavourite(item);
    }

    public List<WordItem> getFavourites() {
        // Any value other than '0' counts, so both marked words and saved translations appear.
        return words("WHERE favourite != '0' ORDER BY word");
    }

    /**
     * Saves a translation pair.
     */
    public void insertWord(WordItem item) {
        // Nothing checks for an existing pair, so each call adds a row. Source '2' keeps the row
        // out of the word of the day.
        getWritableDatabase().execSQL("INSERT INTO words VALUES (?, ?, ?, ?, '2')",
                new Object[]{item.word, item.meaning, item.pronunciation, item.favourite});
    }

    public List<CategoryItem> getCategories() {
        List<CategoryItem> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT DISTINCT category FROM phrases ORDER BY rowid", null)) {
            while (c.moveToNext()) list.add(new CategoryItem(c.getString(0)));
        }
        return list;
    }

    public ArrayList<WordEntry> getSentences(String category) {
        return entries("SELECT word, meaning FROM phrases WHERE category = ?", category);
    }

    public ArrayList<WordEntry> getQuotes() {
        return entries("SELECT word, meaning FROM quotes");
    }
}
