/*
 * A plain text pair built from two columns of a database row, readable through its public fields
 * or its getters.
 */
package com.eltefen.englishtogujratitranslator.model;

/**
 * An English phrase or quote with its Gujarati.
 */
public class WordEntry {
    public String word;
    public String meaning;

    public WordEntry(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}
