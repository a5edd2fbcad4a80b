/*
 * Mirrors one row of the words table and keeps every flag as text, as the table stores it.
 */
package com.eltefen.englishtogujratitranslator.model;

import java.io.Serializable;

/**
 * A dictionary word or a saved translation. It travels between screens as the "word" extra.
 * favourite is "1" for a marked word, "2" for a saved translation and "0" otherwise; source is
 * "0" for the shipped dictionary and "2" for a saved translation.
 */
public class WordItem implements Serializable {
    public String word;
    public String meaning;
    public String pronunciation;
    public String favourite;
    /**
     * The constructor leaves this null; the database's word reader fills it from the row.
     */
    public String source;

    public WordItem(String word, String meaning, String pronunciation, String favourite) {
        this.word = word;
        this.meaning = meaning;
        this.pronunciation = pronunciation;
        this.favourite = favourite;
    }
}
