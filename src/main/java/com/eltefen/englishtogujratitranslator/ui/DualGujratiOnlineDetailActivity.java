/*
 * Shows one word and its meaning, passed in through the launching Intent, and offers speech, copy,
 * share and favourite actions on it. onCreate reads the WordItem, fills both text views, sets up
 * the toolbar and then calls setupViews, which creates the TextToSpeech engine, passes the ad
 * placeholder to AdHelper and wires each action. The engine reports back asynchronously through
 * onInit, which selects US English. Favourite toggles write a fresh WordItem through
 * DictionaryDatabase, and onDestroy stops and releases the speech engine.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;
import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.utils.AdHelper;
import com.eltefen.englishtogujratitranslator.utils.ClipboardHelper;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.Locale;

public class DualGujratiOnlineDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Created in setupViews, used by speakWord and onInit, and released in onDestroy; it stays
     * null until setupViews runs.
     */
    private TextToSpeech tts;
    WordItem word;
    ImageView voiceImage, copyImage, shareImage;
    ShineButton favoriteButton;
    FrameLayout adPlaceholder;
    TextView fromTranslationText, toTranslationText;
    Toolbar toolbar;


    private void setupViews() {
        // Passing this as the listener means onInit is called once the engine is ready, some time
        // after this returns, so the language is not yet set here.
        tts = new TextToSpeech(this, this);

        adPlaceholder = findViewById(R.id.fl_adplaceholder_detail);
        AdHelper adHelper = new AdHelper(this);
        adHelper.loadNativeAd(adPlaceholder);

        voiceImage = findViewById(R.id.voice_img);
        copyImage = findViewById(R.id.copy_img);
        shareImage = findViewById(R.id.share_img);
        favoriteButton = findViewById(R.id.shinebtn);


        // Favourite "2" (a saved translation) or "1" (marked here) opens with the favorite button
        // checked; a null or empty favourite leaves it unchecked.
        if (!TextUtils.isEmpty(word.favourite)) {
            if (word.favourite.equals("2") || word.favourite.equals("1")) {
                favoriteButton.setChecked(true);
            }
        }

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DictionaryDatabase dictionaryDatabase = new DictionaryDatabase(DualGujratiOnlineDetailActivity.this);
                WordItem item;
                // Each click saves a new WordItem with the same word, meaning and pronunciation,
                // and favourite "1" when checked or "0" when not.
                if (favoriteButton.isChecked()) {
                    item = new WordItem(word.word, word.meaning, word.pronunciation, "1");
                } else {
                    item = new WordItem(word.word, word.meaning, word.pronunciation, "0");
                }
                dictionaryDatabase.saveWord(item);
            }
        });


        // Builds the shared text with the word and meaning on separate lines, then the link from
        // the url_shortner string resource, and hands it to a chooser.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = getString(R.string.url_shortner);

                // For word "cat" and meaning "x" the body is "cat\n => x", sent as "cat\n => x\n"
                // plus the link plus "\n".
                String shareBody = word.word + "\n => " + word.meaning;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // setFlags replaces any flags with NEW_TASK and MULTIPLE_TASK; the addFlags call
                // below adds NEW_TASK again, which is already set, so it changes nothing.
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "@ExampleWordsHub");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + link + "\n");
                startActivity(Intent.createChooser(sharingIntent, "Share To.."));
            }
        });


        copyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike sharing, the word and meaning stay on one line, giving "cat => x\n" plus
                // the link, with no trailing newline.
                String shareBody = word.word + " => " + word.meaning;
                String link = getString(R.string.url_shortner);

                ClipboardHelper.copyToClipboard(getApplicationContext(), shareBody + "\n" + link);
            }
        });
        voiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakWord();
            }
        });
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText("Save Online Translator");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    private void speakWord() {
        // Only the word text is checked, not whether onInit has succeeded; QUEUE_FLUSH drops any
        // utterance still playing so repeated taps restart the word.
        if (!TextUtils.isEmpty(word.word)) {
            tts.speak(word.word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(this, "Speech is Not Ready Yet", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_detail);

        toTranslationText = findViewById(R.id.totranslationtxt);
        fromTranslationText = findViewById(R.id.fromtranslationtxt);

        setupToolbar();
        Intent intent = getIntent();
        // The activity needs a Serializable WordItem under the "word" extra; the code reads its
        // fields without a null check.
        // word must be assigned before setupViews(), which reads word.favourite and whose click
        // handlers read word.
        word = (WordItem) intent.getSerializableExtra("word");

        // The "to" view shows the word and the "from" view shows its meaning.
        toTranslationText.setText(word.word);
        fromTranslationText.setText(word.meaning);

        setupViews();
    }


    @Override
    public void onDestroy() {
        // stop halts any speech in progress and shutdown frees the engine; both happen before
        // super.onDestroy while tts is still valid.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            // setLanguage returns a status code; only missing data or an unsupported language
            // counts as failure, so any other result enables the voice button.
            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                // This is the only place the voice button is enabled; on a failed init or
                // unsupported language its state is left as the layout set it.
                voiceImage.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }
}
