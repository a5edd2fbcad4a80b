/*
 * Covers the main screen: its launcher layout and a rendered snapshot, prefix search with
 * clearing, voice input and back, the row actions, the word of the day, the store and share links,
 * the exit dialog, the launch counter behind the rate prompt, and the ad slots. Every test starts
 * it through startMain and checks results through Robolectric shadows: the next started intent,
 * the clipboard, the latest dialog and the last TextToSpeech instance.
 * DualGujratiMainActivity.exitDialog and RateCounter's stored count are static or persisted state,
 * so the tests read them directly rather than through views.
 */
package com.eltefen.englishtogujratitranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiDetailActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiMainActivity;
import com.eltefen.englishtogujratitranslator.ui.DualQuoteActivity;
import com.eltefen.englishtogujratitranslator.utils.RateCounter;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

public class MainScreenTest extends AppTest {

    /** The README's start command: the app, then its launcher screen, drawn to target/launcher.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void appStartsOnTheLauncherScreen() throws Exception {
        // The qualifiers fix a 360x640 dp screen at xhdpi, twice the baseline density, so the
        // decor view and the bitmap come out 720x1280 pixels; NATIVE graphics mode makes draw
        // produce real pixels.
        DualGujratiMainActivity main = startMain();
        assertTrue(main.findViewById(R.id._scroll_view).isShown());
        // The exit dialog is a static field that is already built once the screen has started,
        // before any back press.
        assertNotNull(DualGujratiMainActivity.exitDialog);
        assertEquals(3, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().size());

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream needs the target directory to exist; the quality argument of 100 has no
        // effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void searchListsWordsByPrefixAndClearingBringsHomeBack() {
        DualGujratiMainActivity main = startMain();
        // The uppercase "WAT" still matches "water": the search ignores case and matches from the
        // start, giving exactly one row while the home scroll view hides.
        main.<android.widget.EditText>findViewById(R.id.searchEdt).setText("WAT");
        ListView list = main.findViewById(R.id.wordList);
        assertTrue(list.isShown());
        assertFalse(main.findViewById(R.id._scroll_view).isShown());
        assertEquals(1, list.getAdapter().getCount());
        WordItem water = (WordItem) list.getAdapter().getItem(0);
        assertEquals("water", water.word);
        assertEquals("પાણી", water.meaning);

        // The clear button empties the box, which brings the home content back and hides the list.
        main.findViewById(R.id.image_clear).performClick();
        assertEquals("", text(main, R.id.searchEdt));
        assertTrue(main.findViewById(R.id._scroll_view).isShown());
        assertFalse(list.isShown());

        // The mic starts speech recognition for a result; of the two candidates returned, the
        // first, "mother", fills the box and reruns the search, so that word becomes the list's
        // first row.
        main.findViewById(R.id.image_voice).performClick();
        Intent speech = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(main).receiveResult(speech, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("mother", "moth"))));
        assertEquals("mother", text(main, R.id.searchEdt));
        assertEquals("mother", ((WordItem) list.getAdapter().getItem(0)).word);

        // Back with text in the box only clears it and shows home again; the exit dialog is for an
        // empty box, tested below.
        main.onBackPressed();
        assertEquals("", text(main, R.id.searchEdt));
        assertTrue(main.findViewById(R.id._scroll_view).isShown());
    }

    @Test
    public void rowCopiesSharesAndSpeaksItsWord() {
        DualGujratiMainActivity main = startMain();
        main.<android.widget.EditText>findViewById(R.id.searchEdt).setText("water");
        ListView list = main.findViewById(R.id.wordList);
        View row = list.getAdapter().getView(0, null, list);
        // Copy and share both produce the url_shortner string, a newline, then "water => " and its
        // meaning.
        String expected = main.getString(R.string.url_shortner) + "\nwater => પાણી";

        row.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.img_share).performClick();
        // Rows start the chooser through the application context, so the intent is taken from the
        // application's shadow rather than the activity's.
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(expected, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.img_speak).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("water", shadowOf(tts).getLastSpokenText());
        // Rows bound later speak with the same engine; none is made for each row.
        list.getAdapter().getView(0, null, list);
        assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void wordOfTheDayOpensTheSameDictionaryWordAllDay() throws Exception {
        DualGujratiMainActivity main = startMain();
        // The word-of-the-day button opens the detail screen titled "Word Of The Day"; the word
        // shown must also be found by a normal search, so it comes from the dictionary.
        main.findViewById(R.id.btnWordDay).performClick();
        DualGujratiDetailActivity detail = follow(main);
        assertEquals("Word Of The Day", text(detail, R.id.txtDetail));
        String word = text(detail, R.id.selected_word_txt);
        assertFalse(repository().searchWords(word).isEmpty());

        // The card sends the same word as a serialized WordItem under the "word" extra, so both
        // entry points agree.
        main.findViewById(R.id.llWordDay).performClick();
        assertEquals(word, ((WordItem) shadowOf(main).getNextStartedActivity().getSerializableExtra("word")).word);

        // It is already tomorrow at UTC+14 while still yesterday at UTC-12.
                TimeZone zone = TimeZone.getDefault();
        try {
            // The Etc zones invert the sign: Etc/GMT+12 is UTC-12 and Etc/GMT-14 is UTC+14. They
            // are 26 hours apart, so at any instant their local dates differ, and the words picked
            // must differ, showing the choice follows the device's local date.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            String yesterday = repository().getWordOfDay().word;
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            assertNotEquals(yesterday, repository().getWordOfDay().word);
        } finally {
            // The default time zone is JVM-wide, so it is restored even when the assertion fails,
            // keeping later tests unaffected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void shareRateMoreAndTheBottomNavigationOpenTheStoreOrAChooser() {
        DualGujratiMainActivity main = startMain();
        // The rate link and the settings item both open the store page built from the app's own
        // package name, while the more button opens a store search instead.
        String store = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        main.findViewById(R.id.fbShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.llRate).performClick();
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.fbMore).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/search"));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_setting);
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backWithAnEmptyBoxShowsTheExitDialog() {
        DualGujratiMainActivity main = startMain();
        // With an empty box, back shows the static exitDialog instead of finishing the activity.
        main.onBackPressed();
        assertTrue(DualGujratiMainActivity.exitDialog.isShowing());
        // Close only hides the dialog; fit opens the store page for this package; exit finishes
        // the activity.
        DualGujratiMainActivity.exitDialog.findViewById(R.id.iv_close).performClick();
        assertFalse(DualGujratiMainActivity.exitDialog.isShowing());

        main.onBackPressed();
        DualGujratiMainActivity.exitDialog.findViewById(R.id.fit).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("?id=" + main.getPackageName()));

        main.onBackPressed();
        DualGujratiMainActivity.exitDialog.findViewById(R.id.iv_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyFifthStartShowsTheRatePromptAndCountsAgain() {
        // Each start adds one to the stored count, so after starts 1 to 4 it reads 1 to 4. The
        // fifth start shows the rate dialog and resets the count to 0, so the cycle begins again.
        for (int start = 1; start <= 4; start++) {
            startMain();
            assertEquals(start, RateCounter.readCount(RateCounter.prefKey));
        }
        DualGujratiMainActivity main = startMain();
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(0, RateCounter.readCount(RateCounter.prefKey));
        // Rate now dismisses the dialog and opens a link containing the package name.
        rate.findViewById(R.id.iv_rate_now).performClick();
        assertFalse(rate.isShowing());
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains(main.getPackageName()));
    }

    @Test
    public void adsLoadInTheirPlacesAndNoScreenWaitsForOne() {
        DualGujratiMainActivity main = startMain();
        // The ad SDK is initialized on start, and each of the three frames holds an AdView as its
        // first child that has already loaded.
        assertTrue(AudienceNetworkAds.isInitialized(main));
        for (int id : new int[]{R.id.bannerAds, R.id.fl_adplaceholder_main, R.id.fl_adplaceholder_sec}) {
            assertTrue(((AdView) ((FrameLayout) main.findViewById(id)).getChildAt(0)).isAdLoaded());
        }
        // The quote button starts DualQuoteActivity directly as the next intent, with no ad shown
        // first.
        main.findViewById(R.id.btnQuote).performClick();
        assertEquals(DualQuoteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
