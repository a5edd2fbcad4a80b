/*
 * Shows one dictionary entry passed in by intent. onCreate reads the WordItem and the
 * word-of-the-day flag, setupToolbar picks the heading from that flag, and setupViews binds the
 * word, its comma-separated meanings, the favourite toggle and the speak, copy and share buttons.
 * The favourite toggle writes a new WordItem with flag "1" or "0" through DictionaryDatabase.
 * Text-to-speech is created in setupViews with this activity as its init listener; onInit enables
 * the speak button once the US English voice is usable, and onDestroy stops and shuts the engine
 * down.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;
import com.eltefen.englishtogujratitranslator.utils.AdHelper;
import com.eltefen.englishtogujratitranslator.utils.AppActions;
import com.eltefen.englishtogujratitranslator.utils.ClipboardHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.Locale;

/**
 * The activity is its own TextToSpeech.OnInitListener, so onInit can reach tts and voiceButton
 * directly.
 */
public class DualGujratiDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    Toolbar toolbar;
    ListView meaningList;
    ShineButton favouriteButton;
    /**
     * Entry on screen, read from the "word" extra in onCreate; every handler in setupViews reads
     * it, so it must be non-null before setupViews runs.
     */
    WordItem word;
    /**
     * Set from the "wod" extra, false by default; only setupToolbar reads it, to choose the
     * heading.
     */
    public boolean wordOfTheDay;
    FloatingActionButton voiceButton,copyButton,shareButton;
    /**
     * Created in setupViews and released in onDestroy; speaking works only after onInit reports
     * success.
     */
    private TextToSpeech tts;
    TextView selectedWordText, detailText;

    private void setupViews() {
        // The engine starts asynchronously and reports back through onInit on this activity.
        tts = new TextToSpeech(this, this);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholderDetail);

        AdHelper adHelper = new AdHelper(this);
        adHelper.loadBannerAd(adContainer);


        favouriteButton = (ShineButton) findViewById(R.id.shinebtn);
        selectedWordText = (TextView) this.findViewById(R.id.selected_word_txt);
        selectedWordText.setText(word.word);
        voiceButton = (FloatingActionButton) findViewById(R.id.voice_img);
        copyButton = (FloatingActionButton) findViewById(R.id.copy_img);
        shareButton = (FloatingActionButton) findViewById(R.id.share_img);
        meaningList = (ListView) findViewById(R.id.meaingList);

        favouriteButton.init(this);
        // Only the exact string "1" counts as favourite; null, empty or "0" leave the button
        // unchecked and the meaning list at the visibility the layout gives it.
        if (!TextUtils.isEmpty(word.favourite) && word.favourite.equals("1")) {
            favouriteButton.setChecked(true);
            meaningList.setVisibility(View.VISIBLE);
        }

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordItem updated;
                DictionaryDatabase dictionaryDatabase = new DictionaryDatabase(DualGujratiDetailActivity.this);
                // This is read after the click has toggled the button, so checked means the user
                // just added the word and unchecked means just removed it.
                if (favouriteButton.isChecked()) {
                    // A fresh WordItem carries the new flag, while the field word keeps the
                    // favourite value it arrived with.
                    updated = new WordItem(word.word, word.meaning, word.pronunciation, "1");
                    Toast.makeText(getApplicationContext(), "Added to Favourite Successfully", Toast.LENGTH_LONG).show();
                } else {
                    updated = new WordItem(word.word, word.meaning, word.pronunciation, "0");
                }
                dictionaryDatabase.updateFavourite(updated);

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share text is the url_shortner string, a newline, then "word => meaning";
                // for example, word "apple" with meaning "a,b" gives the link line followed by
                // "apple => a,b".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Uri.parse(getString(R.string.url_shortner)));
                stringBuilder.append("\n");
                stringBuilder.append(word.word);
                stringBuilder.append(" => ");
                stringBuilder.append(word.meaning);
                String shareTxt =  stringBuilder.toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags( Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "@DualDictionary");
                intent.putExtra(Intent.EXTRA_TEXT, shareTxt);
                startActivity(Intent.createChooser(intent, "Share To.."));
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the same text as the share button and puts it on the clipboard instead of
                // sending it.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Uri.parse(getString(R.string.url_shortner)));
                stringBuilder.append("\n");
                stringBuilder.append(word.word);
                stringBuilder.append(" => ");
                stringBuilder.append(word.meaning);
                ClipboardHelper.copyToClipboard(DualGujratiDetailActivity.this.getApplicationContext(), stringBuilder.toString());
            }
        });

        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // speakWord flushes any ongoing utterance, so repeated taps restart the word
                // rather than queue it.
                speakWord();
            }
        });

        // Each comma starts a new row and nothing is trimmed, so "a, b" yields "a" and " b"; a
        // meaning with no comma gives one row, and a null meaning would throw here.
        String[] meanings = this.word.meaning.split(",");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.getApplicationContext(), R.layout.simple_list_item, meanings);
        meaningList.setAdapter(arrayAdapter);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        detailText = (TextView) findViewById(R.id.txtDetail);
        this.setSupportActionBar(toolbar);

        // A blank title leaves the heading to detailText, set below.
        getSupportActionBar().setTitle("");

        if (wordOfTheDay) {
            detailText.setText("Word Of The Day");
        } else {
            detailText.setText("Meaning");
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void speakWord() {
        // QUEUE_FLUSH drops anything still queued or speaking; the null params select the engine
        // defaults.
        tts.speak(word.word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; the toolbar arrow, the menu home item and the device back
        // key all end here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // These extras must be read before setupToolbar and setupViews, which use word and
        // wordOfTheDay.
        word = (WordItem) getIntent().getSerializableExtra("word");
        wordOfTheDay = getIntent().getBooleanExtra("wod",false);
        setupToolbar();
        setupViews();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        return true;

    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            // stop cuts off any current speech before shutdown releases the engine.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }


    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            // The voice is US English, so only the English headword is spoken.
            int result = tts.setLanguage(Locale.US);

            // On missing data or an unsupported language, only an error is logged and the button
            // is left as the layout set it.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceButton.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new AppActions is built for each selection, and each handled id returns true.
        AppActions appActions = new AppActions(this);
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.EduApp:
                appActions.openEducationApps();
                return true;
            case R.id.EntApp:
                appActions.openEntertainmentApps();

                return true;
            case R.id.rate:
                appActions.rateApp();
                return true;
            case R.id.share:
                appActions.shareApp();

                return true;
            // The action-bar up button goes to the same finish as back.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {

        super.onResume();


    }


}
