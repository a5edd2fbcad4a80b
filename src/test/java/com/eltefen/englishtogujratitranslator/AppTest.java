/*
 * Base for the app's Robolectric tests: it gives each test the same device state, plus helpers to
 * start screens, tap list rows and wait for network answers. setUpDevice runs before every test
 * and resets the shared language choice, because those static fields survive from one test to the
 * next. idle and waitFor drive the main looper by hand, which is how queued callbacks reach the
 * screens.
 */
package com.eltefen.englishtogujratitranslator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;
import com.eltefen.englishtogujratitranslator.ui.ChooseSelectActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiMainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric, its host here, which also plays the host's part: the device's
 * ANDROID_ID, and the runtime's name, by which Retrofit 2 hands its answers to the main looper
 * as it does on Android.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // Set in a static initializer so the name is in place before any test touches Retrofit.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void setUpDevice() {
        // Gives the device a fixed ANDROID_ID, so every run sees the same identifier.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2d6a1c9e8b7a40");
        // Without this reset, static choices made by an earlier test would change the translation
        // direction here.
        ChooseSelectActivity.fromLanguageCode = "en";
        ChooseSelectActivity.fromLanguageName = "English";
        ChooseSelectActivity.toLanguageCode = "gu";
        ChooseSelectActivity.toLanguageName = "Gujarati";
    }

    protected static void idle() {
        // Runs every task already posted to the main looper, such as callbacks and layout passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as answers from the network arrive. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms each, so a condition gets about ten seconds before the
        // assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static DualGujratiMainActivity startMain() {
        return Robolectric.buildActivity(DualGujratiMainActivity.class).setup().get();
    }

    /** Lays the list out first, so that no later layout pass makes rows anew. */
    protected static void tapRow(ListView list, int position) {
        idle();
        // Builds the row view itself and passes the position as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Searches the main screen's box and taps the first result. */
    protected static DualGujratiMainActivity startMainAndSearch(String text) {
        DualGujratiMainActivity main = startMain();
        main.<EditText>findViewById(R.id.searchEdt).setText(text);
        tapRow(main.findViewById(R.id.wordList), 0);
        return main;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that the activity asked for last, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the recorded intent, so a second follow on the same
        // activity moves to the next screen it started.
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    protected static DictionaryDatabase repository() {
        return ((DualGujaratiTranslatorApp) RuntimeEnvironment.getApplication()).getRepository();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
