/*
 * Exercises the online translator against a running translation server: text carried over from the
 * main search box, long input, offline behaviour, its buttons, language choice, saved translations
 * and the two-sided conversation screen. Network results arrive asynchronously, so checks on
 * translated text go through waitFor with a condition on the output field. openFromMain and
 * translate are the shared steps: the first types into the main box and opens the translator, the
 * second types input, presses translate and waits. Favourites saved here are read back through the
 * repository and the dictionary search.
 */
package com.eltefen.englishtogujratitranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.englishtogujratitranslator.model.ChatMessage;
import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.ui.ChooseSelectActivity;
import com.eltefen.englishtogujratitranslator.ui.ConversationActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiMainActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiOnlineDetailActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiOnlineTranslatorActivity;
import com.sackcentury.shinebuttonlib.ShineButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Needs the translation stand-in running: java stubs/TranslationServer.java */
public class OnlineTest extends AppTest {

    /**
     * The text in the main search box travels with the online button, so a test can start the
     * translator already holding its input; an empty string opens it blank.
     */
    static DualGujratiOnlineTranslatorActivity openFromMain(String searchText) throws Exception {
        DualGujratiMainActivity main = startMain();
        main.<EditText>findViewById(R.id.searchEdt).setText(searchText);
        main.findViewById(R.id.btnOnline).performClick();
        return follow(main);
    }

    /**
     * The wait is satisfied only when the output equals expected exactly, so a wrong or partial
     * translation is never accepted.
     */
    static void translate(Activity translator, String input, String expected) throws InterruptedException {
        translator.<EditText>findViewById(R.id.englishEdt).setText(input);
        translator.findViewById(R.id.translateBtn).performClick();
        waitFor(() -> expected.equals(text(translator, R.id.gujratiEdt)));
    }

    @Test
    public void searchBoxTextIsTranslatedAtOnce() throws Exception {
        // The carried text is placed in the English box and translated without the translate
        // button being pressed.
        DualGujratiOnlineTranslatorActivity translator = openFromMain("good morning");
        assertEquals("good morning", text(translator, R.id.englishEdt));
        waitFor(() -> "સારું સવાર".equals(text(translator, R.id.gujratiEdt)));
    }

    @Test
    public void textOverTheMemoryLimitGoesToTheNextEndpoint() throws Exception {
        // 101 copies of "good" joined by single spaces make 504 characters; the result must be the
        // meaning repeated 101 times in the same order, so the whole long text has to be
        // translated and kept intact.
        List<String> words = Collections.nCopies(101, "good");
        DualGujratiOnlineTranslatorActivity translator = openFromMain(String.join(" ", words));
        String expected = String.join(" ", Collections.nCopies(101, "સારું"));
        waitFor(() -> expected.equals(text(translator, R.id.gujratiEdt)));
    }

    @Test
    public void offlineTheTranslatorAlertsInsteadOfSending() throws Exception {
        // Any activity reaches the same ConnectivityManager, so clearing its active network before
        // the translator opens leaves the translator offline; it then shows the network alert and
        // keeps the output empty.
        ConnectivityManager manager = (ConnectivityManager) Robolectric.setupActivity(Activity.class).getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        DualGujratiOnlineTranslatorActivity translator = openFromMain("water");
        assertEquals("Please Check Network Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", text(translator, R.id.gujratiEdt));
    }

    @Test
    public void buttonsTranslateShareSpeakListenAndSave() throws Exception {
        // Opened with no text, the share button refuses with the "Enter word" toast.
        DualGujratiOnlineTranslatorActivity translator = openFromMain("");
        translator.findViewById(R.id.fabTShare).performClick();
        assertEquals("Enter word", ShadowToast.getTextOfLatestToast());

        // The mic's first recognition result goes into the English box.
        translator.findViewById(R.id.fab_mike).performClick();
        Intent speech = shadowOf(translator).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(translator).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("water"))));
        assertEquals("water", text(translator, R.id.englishEdt));

        translate(translator, "water", "પાણી");
        translator.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(translator).getNextStartedActivity();
        // The shared text begins with the input, " => ", the translation and a newline; whatever
        // follows the newline is not checked.
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith("water => પાણી\n"));
        // voice_txt speaks the English input, not the translation.
        translator.findViewById(R.id.voice_txt).performClick();
        assertEquals("water", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Despite its name, fabTCopy saves the pair as a favourite, storing the English input as
        // the word and the translation as the meaning.
        translator.findViewById(R.id.fabTCopy).performClick();
        assertEquals("Add Favourite Successfully", ShadowToast.getTextOfLatestToast());
        WordItem saved = repository().getFavourites().get(0);
        assertEquals("water", saved.word);
        assertEquals("પાણી", saved.meaning);

        // Two sentences come back with their full stops and sentence breaks kept.
        translate(translator, "good morning. my water.", "સારું સવાર. મારું પાણી.");
        // The fallback path can also be called directly and writes its result to the same output
        // field.
        translator.translateWithGoogleFallback("water");
        waitFor(() -> "પાણી".equals(text(translator, R.id.gujratiEdt)));
    }

    @Test
    public void chosenLanguagesShowInTheHeadersAndDriveTheTranslation() throws Exception {
        // Built on its own, without the main screen, the translator starts from English to
        // Gujarati, as its headers show.
        ActivityController<DualGujratiOnlineTranslatorActivity> controller =
                Robolectric.buildActivity(DualGujratiOnlineTranslatorActivity.class).setup();
        DualGujratiOnlineTranslatorActivity translator = controller.get();
        assertEquals("English", text(translator, R.id.english_header_Txt));
        assertEquals("Gujarati", text(translator, R.id.otherlan_header_txt));

        // Tapping the source header opens the chooser with "from" under the "translate" extra;
        // picking position 1 closes the chooser. Tapping the target header and picking position 0
        // does the same for the other side.
        translator.findViewById(R.id.english_header_Txt).performClick();
        ChooseSelectActivity choose = follow(translator);
        assertEquals("from", choose.getIntent().getStringExtra("translate"));
        ListView languages = choose.findViewById(R.id.languageList);
        languages.performItemClick(null, 1, 1);
        assertTrue(choose.isFinishing());

        translator.findViewById(R.id.otherlan_header_txt).performClick();
        choose = follow(translator);
        choose.<ListView>findViewById(R.id.languageList).performItemClick(null, 0, 0);

        // The choices are read on resume, so pause and resume are needed before the headers show
        // them: position 1 is Gujarati with code "gu" and position 0 is English, which reverses
        // the direction of translation.
        controller.pause().resume();
        assertEquals("Gujarati", text(translator, R.id.english_header_Txt));
        assertEquals("English", text(translator, R.id.otherlan_header_txt));
        assertEquals("gu", ChooseSelectActivity.fromLanguageCode);
        translate(translator, "પાણી સારો", "water good");

        // Destroying the activity shuts its TextToSpeech engine down.
        controller.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void savedTranslationShowsInItsScreenWhoseHeartStoresTheFlag() throws Exception {
        // A translation saved from the translator is found by a dictionary prefix search for "good
        // m" and opens the online detail screen, which shows both the English and the Gujarati
        // text.
        DualGujratiOnlineTranslatorActivity translator = openFromMain("good morning");
        waitFor(() -> "સારું સવાર".equals(text(translator, R.id.gujratiEdt)));
        translator.findViewById(R.id.fabTCopy).performClick();

        DualGujratiOnlineDetailActivity detail = follow(startMainAndSearch("good m"));
        assertEquals("good morning", text(detail, R.id.totranslationtxt));
        assertEquals("સારું સવાર", text(detail, R.id.fromtranslationtxt));

        detail.findViewById(R.id.copy_img).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text starts with "English => translation" and a newline.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("good morning => સારું સવાર\n"));
        detail.findViewById(R.id.share_img).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.voice_img).performClick();
        assertEquals("good morning", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // The heart starts checked because the entry is a favourite; unchecking it deletes the
        // entry.
        ShineButton heart = detail.findViewById(R.id.shinebtn);
        assertTrue(heart.isChecked());
        heart.performClick();
        assertFalse(heart.isChecked());
        assertTrue(repository().getFavourites().isEmpty());
    }

    @Test
    public void conversationShowsEachMessageOnItsSideWithItsTranslationUnder() throws Exception {
        DualGujratiMainActivity main = startMain();
        main.findViewById(R.id.llConversion).performClick();
        ConversationActivity conversation = follow(main);
        EditText box = conversation.findViewById(R.id.messageEdt);
        ListView chat = conversation.findViewById(R.id.chatList);

        // An empty message is refused with the same toast the translator uses.
        conversation.findViewById(R.id.btnLeft).performClick();
        assertEquals("Enter word", ShadowToast.getTextOfLatestToast());
        box.setText("water");
        // Each send adds two rows, the message and then its translation, so the count goes from 0
        // to 2 to 4.
        conversation.findViewById(R.id.btnLeft).performClick();
        waitFor(() -> chat.getAdapter().getCount() == 2);
        box.setText("પાણી સારો");
        conversation.findViewById(R.id.btnRight).performClick();
        waitFor(() -> chat.getAdapter().getCount() == 4);

        // Left-button rows are the first two and right-button rows the last two, and odd positions
        // are translations. The language label is checked only on the left side, where it reads
        // English for the message and Gujarati for its translation.
        String[][] rows = {{"water", "English"}, {"પાણી", "Gujarati"}, {"પાણી સારો", null}, {"water good", null}};
        for (int i = 0; i < rows.length; i++) {
            ChatMessage message = (ChatMessage) chat.getAdapter().getItem(i);
            assertEquals(rows[i][0], message.getText());
            assertEquals(i < 2, message.isLeft());
            assertEquals(i % 2 == 1, message.isTranslation());
            if (rows[i][1] != null) {
                assertEquals(rows[i][1], ((TextView) chat.getAdapter().getView(i, null, chat).findViewById(R.id.tv_lan_name)).getText().toString());
            }
        }
    }
}
