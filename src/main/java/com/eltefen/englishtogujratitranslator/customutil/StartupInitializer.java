/*
 * Fills the application's dictionary repository from its shipped data at startup, then opens it.
 */
package com.eltefen.englishtogujratitranslator.customutil;

import com.eltefen.englishtogujratitranslator.DualGujaratiTranslatorApp;
import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;

import java.io.IOException;

/**
 * Prepares the app's repository, so every screen finds the dictionary data.
 */
public class StartupInitializer {
    public static void initialize(DualGujaratiTranslatorApp app) {
        DictionaryDatabase repository = app.getRepository();
        try {
            repository.createDataBase();
            repository.openDataBase();
        } catch (IOException e) {
            // A failed read leaves the words table empty, so the next start tries the load again.
            // Until then, screens see no data.
            AppLogger.log("db", "dictionary data not loaded: " + e);
        }
    }
}
