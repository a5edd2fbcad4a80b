/*
 * Drives the dictionary screens through the real activities under Robolectric: a search result's
 * detail screen, the favourites round trip, the phrase categories and the quotes list. Each test
 * starts from the main screen, acts through clicks, and reaches each next screen through follow
 * after the click that opens it. Favourites are kept in the repository, which the second test
 * reads directly to confirm that a second heart tap clears the stored entry. Copy, share and speak
 * are checked through the clipboard, the next started chooser intent and the last TextToSpeech
 * instance Robolectric records.
 */
package com.eltefen.englishtogujratitranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.englishtogujratitranslator.model.CategoryItem;
import com.eltefen.englishtogujratitranslator.model.WordEntry;
import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.ui.DuaGujSentencesActivity;
import com.eltefen.englishtogujratitranslator.ui.DualQuoteActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiDetailActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiFavouritListActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiMainActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiOnlineDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sackcentury.shinebuttonlib.ShineButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class DictionaryScreensTest extends AppTest {

    @Test
    public void tappedResultShowsItsMeaningsActionsAndMenu() throws Exception {
        // Searching "good" and following the tapped row lands on the detail screen, whose header
        // is the word and whose title reads "Meaning" for a plain search result.
        DualGujratiDetailActivity detail = follow(startMainAndSearch("good"));

        assertEquals("good", text(detail, R.id.selected_word_txt));
        assertEquals("Meaning", text(detail, R.id.txtDetail));
        ListView meanings = detail.findViewById(R.id.meaingList);
        // The word has two meanings, and position 1 is the second of them, in the same order they
        // appear in the copied text below.
        assertEquals(2, meanings.getAdapter().getCount());
        assertEquals("સારો", meanings.getAdapter().getItem(1));

        detail.findViewById(R.id.copy_img).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the url_shortner string, a newline, then the word, " => " and every
        // meaning joined by commas with no spaces, so here "good => " is followed by both
        // meanings.
        assertEquals(detail.getString(R.string.url_shortner) + "\ngood => સારું,સારો", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.share_img).performClick();
        // Share goes through a chooser, so only its action is checked here, not the wrapped
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.voice_img).performClick();
        // Speaking reads the English word, not a meaning.
        assertEquals("good", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // The options menu items open store category pages; only the path suffix is asserted, so
        // the host and scheme are not pinned by this test.
        shadowOf(detail).clickMenuItem(R.id.EduApp);
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().endsWith("category/EDUCATION"));
        shadowOf(detail).clickMenuItem(R.id.EntApp);
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().endsWith("category/ENTERTAINMENT"));
    }

    @Test
    public void heartMarksAFavouriteThatTheFavouritesListShows() throws Exception {
        // Before anything is saved, the favourites screen shows its empty-state view.
        DualGujratiMainActivity main = startMain();
        main.findViewById(R.id.ll_fav).performClick();
        DualGujratiFavouritListActivity favourites = follow(main);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.notext).getVisibility());

        // Typing into the box is enough to fill the word list; no search button is pressed.
        main.<EditText>findViewById(R.id.searchEdt).setText("milk");
        tapRow(main.findViewById(R.id.wordList), 0);
        DualGujratiDetailActivity detail = follow(main);
        ShineButton heart = detail.findViewById(R.id.shinebtn);
        assertFalse(heart.isChecked());
        // One tap checks the heart, stores the word and confirms with a toast.
        heart.performClick();
        assertTrue(heart.isChecked());
        assertEquals("Added to Favourite Successfully", ShadowToast.getTextOfLatestToast());

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_favorites);
        // The bottom navigation's favourites item opens the list again; now the empty-state view
        // is gone and the single saved row carries the word's meaning.
        favourites = follow(main);
        assertEquals(View.GONE, favourites.findViewById(R.id.notext).getVisibility());
        ListView list = favourites.findViewById(R.id.favlist);
        assertEquals(1, list.getAdapter().getCount());
        WordItem milk = (WordItem) list.getAdapter().getItem(0);
        assertEquals("દૂધ", milk.meaning);

        // A word marked "1" opens the screen that the list's code picks for it, its heart checked.
        tapRow(list, 0);
        DualGujratiOnlineDetailActivity marked = follow(favourites);
        assertTrue(marked.<ShineButton>findViewById(R.id.shinebtn).isChecked());

        // Opening the same word from a fresh search shows its heart already checked, since its
        // state comes from the stored favourites; tapping it again deletes the entry and leaves
        // the repository empty.
        detail = follow(startMainAndSearch("milk"));
        heart = detail.findViewById(R.id.shinebtn);
        assertTrue(heart.isChecked());
        heart.performClick();
        assertTrue(repository().getFavourites().isEmpty());
    }

    @Test
    public void phrasesGridListsACategorysSentencesFilteredAnywhereInThem() throws Exception {
        // The phrase categories open in a grid of CategoryItem objects; item 0 is Greetings and
        // item 1 is Travel, whose row view shows the name in grid_txt.
        DualGujratiMainActivity main = startMain();
        main.findViewById(R.id.llLearnEnglishLine).performClick();
        DuaGujSentencesActivity phrases = follow(main);
        GridView grid = phrases.findViewById(R.id.categoryGrid);
        assertEquals("Greetings", ((CategoryItem) grid.getAdapter().getItem(0)).getName());
        assertEquals("Travel", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_txt)).getText().toString());

        // Clicking position 1 opens Travel's sentences in the same activity: the sentence list
        // replaces the grid instead of a new screen starting.
        grid.performItemClick(null, 1, 1);
        ListView sentences = phrases.findViewById(R.id.sentenceList);
        assertTrue(sentences.isShown());
        assertFalse(grid.isShown());
        // Travel holds four sentences; each row is a WordEntry whose meaning is the Gujarati line.
        assertEquals(4, sentences.getAdapter().getCount());
        assertEquals("બસ સ્ટેશન ક્યાં છે?", ((WordEntry) sentences.getAdapter().getItem(0)).getMeaning());

        EditText box = phrases.findViewById(R.id.searchSentence);
        // The filter ignores case and matches inside a sentence, not only at its start: "STATION"
        // keeps two of the four, the second being "How far is the railway station?". idle() runs
        // before each count so the filtered result is in place when it is read.
        box.setText("STATION");
        idle();
        assertEquals(2, sentences.getAdapter().getCount());
        assertEquals("How far is the railway station?", ((WordEntry) sentences.getAdapter().getItem(1)).getWord());
        // Clearing the box restores all four sentences.
        box.setText("");
        idle();
        assertEquals(4, sentences.getAdapter().getCount());

        // Row 3 is "Please stop here."; its speak button reads the English sentence, and binding
        // another row afterwards keeps the same TextToSpeech instance, so the rows share one
        // engine.
        View row = sentences.getAdapter().getView(3, null, sentences);
        row.findViewById(R.id.img_speak).performClick();
        android.speech.tts.TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Please stop here.", shadowOf(tts).getLastSpokenText());
        sentences.getAdapter().getView(2, null, sentences);
        assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The copy ends with a newline and the same "English => Gujarati" line the dictionary rows
        // use.
        row.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) phrases.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("\nPlease stop here. => કૃપા કરીને અહીં રોકો."));

        // Back from the sentence list returns to the grid and keeps the activity open.
        phrases.onBackPressed();
        assertTrue(grid.isShown());
        assertFalse(phrases.isFinishing());
    }

    @Test
    public void quotesListWithTheirGujarati() throws Exception {
        DualGujratiMainActivity main = startMain();
        main.findViewById(R.id.btnQuote).performClick();
        // The quotes screen lists five rows, each showing the English quote in title_txt and its
        // Gujarati line in meaning.
        DualQuoteActivity quotes = follow(main);
        ListView list = quotes.findViewById(R.id.quoteList);
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Knowledge is power.", ((TextView) row.findViewById(R.id.title_txt)).getText().toString());
        assertEquals("જ્ઞાન એ શક્તિ છે.", ((TextView) row.findViewById(R.id.meaning)).getText().toString());
        // The row's share starts the chooser through the application context, so the intent is
        // read from the application's shadow; the shared text ends with "quote => meaning".
        row.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(quotes.getApplication()).getNextStartedActivity();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("Knowledge is power. => જ્ઞાન એ શક્તિ છે."));
    }
}
