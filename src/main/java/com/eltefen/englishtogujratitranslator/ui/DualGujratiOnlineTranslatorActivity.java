/*
 * Hosts a screen where the user types or dictates text, has it translated by remote web services,
 * hears the input read aloud, saves the pair as a favourite or shares it. Text arriving in launch
 * extras goes first to translateWithMemory. An over-length reply, an unreadable reply or a network
 * failure there hands the text on to translateText, and a network-level failure there goes on to
 * translateWithGoogleFallback. The translate button calls translateText directly. Source and
 * target codes are read from static fields of ChooseSelectActivity, and the static
 * useSelectedLanguage decides whether the chosen target is used. The text-to-speech engine is
 * created in onCreate, enables the speak button in onInit and is released in onDestroy.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.eltefen.englishtogujratitranslator.DualGujaratiTranslatorApp;
import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.api.TranslationApi;
import com.eltefen.englishtogujratitranslator.customutil.AppLogger;
import com.eltefen.englishtogujratitranslator.customutil.adsclass.CustomAdUtility;
import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;
import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.utils.AlertUtils;
import com.eltefen.englishtogujratitranslator.utils.AppActions;
import com.eltefen.englishtogujratitranslator.utils.AdHelper;
import com.eltefen.englishtogujratitranslator.utils.NetworkUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DualGujratiOnlineTranslatorActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {


    /**
     * Request code that ties the recognizer launch in startSpeechRecognition to the branch in
     * onActivityResult. Any int works as long as both uses share this constant.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    Toolbar toolbar;
    EditText inputEditText;
    TextView outputTextView;
    Button translateButton;
    FloatingActionButton voiceFab, textShareFab, copyFab, shareFab, micFab;
    DualGujaratiTranslatorApp app;
    FrameLayout adPlaceholder;
    TextView englishHeaderText, otherLanguageHeaderText;
    /**
     * Filled from the launch extras "headtranslation" and "snapTranslate". When either is
     * non-empty, onCreate puts it in the input box and starts a translation.
     */
    String headTranslation, snapTranslation;
    ScrollView scrollView;
    /**
     * Stays null if the constructor in onCreate throws, which is why onDestroy checks for null.
     */
    private TextToSpeech textToSpeech;
    /**
     * Flipped once by every translate-button tap and once by onResume's delayed scroll. For
     * example, a tap turns false into true, and the next onResume scrolls after 500 ms and turns
     * it back to false.
     */
    public Boolean autoScroll = false;
    /**
     * Static, so it is shared by every instance of this screen for as long as the process lives.
     * When true, the target is ChooseSelectActivity.toLanguageCode. When false, translateText and
     * the fallback target "en" and translateWithMemory sends a fixed pair. It starts true, and the
     * header listeners that change it are replaced later in onCreate.
     */
    public static boolean useSelectedLanguage = true;


    /**
     * Launches the system recognizer for free-form speech in the device locale. The result arrives
     * in onActivityResult under REQ_CODE_SPEECH_INPUT. When no installed app handles the intent, a
     * toast is shown and the screen keeps running.
     */
    private void startSpeechRecognition()
    {
        Intent intent  = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // toLanguageTag gives a tag such as "en-US", the form EXTRA_LANGUAGE takes.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.speech_prompt));

        try
        {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        }
        catch (ActivityNotFoundException a)
        {
            Toast.makeText(getApplicationContext(),getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run after onCreate has bound the views, because every listener here dereferences those
     * fields.
     */
    private void setClickListeners() {

        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting delays the scroll until after the current layout pass, so fullScroll
                // sees the final content height. The same runnable toggles autoScroll.
                scrollView.post(new Runnable() {
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        autoScroll = !autoScroll;
                    }
                });

                String input = inputEditText.getText().toString();
                // This path skips translateWithMemory and any network check, and empty input is
                // still sent.
                translateText(input, true);
            }
        });

        copyFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only when both boxes hold text. The time in milliseconds, turned into a
                // decimal string, is stored with the pair.
                DictionaryDatabase db = app.getRepository();
                String input = inputEditText.getText().toString();
                String out = outputTextView.getText().toString();
                if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(out)) {
                    WordItem translation = new WordItem(input, out, "" + new Date().getTime(), "2");
                    db.insertWord(translation);
                    Toast.makeText(DualGujratiOnlineTranslatorActivity.this.getApplicationContext(), "Add Favourite Successfully", Toast.LENGTH_SHORT).show();

                }
            }
        });

        voiceFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the input text, not the translation.
                speakInput();
            }
        });
        //translation sharing listener
        textShareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is "input => output", then the url_shortner string resource on
                // its own line. For example, "hello" and "namaste" give "hello => namaste"
                // followed by that string.
                if (!TextUtils.isEmpty(inputEditText.getText().toString()) && !TextUtils.isEmpty(outputTextView.getText().toString())) {
                    String inputWord = inputEditText.getText().toString();
                    String outputWord = outputTextView.getText().toString();
                    Uri uri = Uri.parse(getString(R.string.url_shortner));
                    String result = inputWord + " => " + outputWord;

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    // setFlags replaces any earlier flags, and addFlags then adds NEW_TASK again,
                    // so the result is NEW_TASK plus MULTIPLE_TASK.
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "@DualDictionary");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, result + "\n" + uri.toString() + "\n");
                    startActivity(Intent.createChooser(sharingIntent, "Share To.."));

                } else {
                    Toast.makeText(getApplicationContext(), "Enter word", Toast.LENGTH_LONG).show();

                }


            }
        });

        //translation sharing listener
        shareFab.setOnClickListener(new View.OnClickListener() {
            // Behaves exactly like the textShareFab listener above, so a change to the shared text
            // belongs in both.
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(inputEditText.getText().toString()) && !TextUtils.isEmpty(outputTextView.getText().toString())) {
                    String inputWord = inputEditText.getText().toString();
                    String outputWord = outputTextView.getText().toString();
                    Uri uri = Uri.parse(getString(R.string.url_shortner));
                    String result = inputWord + " => " + outputWord;

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "@DualDictionary");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, result + "\n" + uri.toString() + "\n");
                    startActivity(Intent.createChooser(sharingIntent, "Share To.."));

                } else {
                    Toast.makeText(getApplicationContext(), "Enter word", Toast.LENGTH_LONG).show();

                }


            }
        });

        micFab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The recognized text fills the input box through onActivityResult but does not
                // start a translation.
                startSpeechRecognition();

            }
        });
    }

    /**
     * Must run after setContentView. The action-bar title is cleared so only the custom
     * toolbar_title view shows text, and the navigation icon goes back.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Remove title text to use custom title text view
        getSupportActionBar().setTitle("");

        //Custom Title TextView
        TextView appbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        appbarTitle.setText("Online Translator");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * QUEUE_FLUSH cuts off any speech in progress. onInit sets the voice to US English, so input
     * in any language is read with that voice. Empty input is ignored.
     */
    private void speakInput() {
        String str = inputEditText.getText().toString();
        if (!TextUtils.isEmpty(str))
            textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * The source is always ChooseSelectActivity.fromLanguageCode. The target is "en" unless
     * useSelectedLanguage is set. A new Retrofit client is built on every call. enqueue returns at
     * once, and the callbacks later update the views. Only onFailure, where no HTTP response
     * arrived, moves on to the next service. An HTTP error status ends the chain with error text.
     */
    private void translateText(String input, boolean isVoicedOver) {


        String toLang = "en";
        if (useSelectedLanguage) {
            toLang = ChooseSelectActivity.toLanguageCode;
        }

        outputTextView.setText("Wait for Translate ...");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getString(R.string.BASE_URL1)); // set the base url
        builder.addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        TranslationApi translationApi = retrofit.create(TranslationApi.class);
        retrofit2.Call<JsonElement> call = translationApi.translateSimple(ChooseSelectActivity.fromLanguageCode, toLang, input);
        call.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {

                // String.valueOf turns the Gson element back into JSON text. A null body becomes
                // the text "null", which JSONArray rejects, so the error text is shown.
                Log.w("TAG", "res" + String.valueOf(response.body()));
                String body = String.valueOf(response.body());


                // A non-successful HTTP status shows the same error text as an unreadable body.
                if (response.isSuccessful()) {
                    String result = null;
                    try {
                        // The body is read as nested arrays, and the first string of each inner
                        // array is a segment of the translation. For example,
                        // [[["namaste. ","hello. "],["kem cho?","how are you?"]]] yields
                        // "namaste. kem cho?".
                        JSONArray answer = new JSONArray(body);
                        Log.e("res", "json0" + answer);
                        JSONArray segments = answer.getJSONArray(0);
                        Log.e("res", "json1" + segments);
                        result = "";
                        // If any inner element is not an array, getJSONArray throws and the whole
                        // output becomes the error text, not a partial translation.
                        for (int i = 0; i < segments.length(); i++) {
                            JSONArray segment = segments.getJSONArray(i);
                            Log.e("res", "json2" + segment.get(0).toString());
                            result += segment.get(0).toString();
                        }
                        Log.d("response", "result :: " + result);

                        outputTextView.setText(result);

                    } catch (Exception e) {
                        outputTextView.setText("Network Error !!!");
                        e.printStackTrace();
                    }
                } else {
                    outputTextView.setText("Network Error !!!");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                // Passes the same input to the second endpoint on the same base URL.
                translateWithGoogleFallback(input);

            }
        });

    }

    /**
     * Shares the request setup and body parsing of translateText but calls translateGoogle with
     * the fixed arguments "gtx" and "t". This is the last step of the chain: a failure here shows
     * a toast and tries nothing else.
     */
    public void translateWithGoogleFallback(String input) {

        String toLang = "en";
        if (useSelectedLanguage) {
            toLang = ChooseSelectActivity.toLanguageCode;
        }

        outputTextView.setText("Wait for Translate ...");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getString(R.string.BASE_URL1)); // set the base url
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        TranslationApi translationApi = retrofit.create(TranslationApi.class);
        retrofit2.Call<JsonElement> call = translationApi.translateGoogle("gtx", "t", ChooseSelectActivity.fromLanguageCode, toLang, input);
        call.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {

                Log.w("TAG", "res" + String.valueOf(response.body()));
                String body = String.valueOf(response.body());


                if (response.isSuccessful()) {
                    String result = null;
                    try {
                        JSONArray answer = new JSONArray(body);
                        Log.e("res", "json0" + answer);
                        JSONArray segments = answer.getJSONArray(0);
                        Log.e("res", "json1" + segments);
                        result = "";
                        for (int i = 0; i < segments.length(); i++) {
                            JSONArray segment = segments.getJSONArray(i);
                            Log.e("res", "json2" + segment.get(0).toString());
                            result += segment.get(0).toString();
                        }
                        Log.d("response", "result :: "+ result);

                        outputTextView.setText(result);
                        // The toast is inside the try, so it appears only when the translation was
                        // parsed and shown.
                        Toast.makeText(DualGujratiOnlineTranslatorActivity.this.getApplicationContext(), "Success", Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        outputTextView.setText("Network Error !!!");
                        e.printStackTrace();
                    }
                    // Scrolling happens for a successful status, even when parsing failed above;
                    // the "Success" toast only when the translation is shown.
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    outputTextView.setText("Network Error !!!");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                t.printStackTrace();
                Log.w("TAG", "res" + t.getMessage());
                // The output box keeps the "Wait for Translate ..." placeholder set above, because
                // nothing here changes it.
                Toast.makeText(DualGujratiOnlineTranslatorActivity.this.getApplicationContext(), "Server Error : " + t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * First step of the chain, used for launch extras. It uses the older Retrofit RestAdapter
     * against BASE_URL_MEMORY. Both branches below set the same text, so isVoicedOver only passes
     * on to translateText.
     */
    public void translateWithMemory(String input, boolean isVoicedOver) {


        if (isVoicedOver) {
            outputTextView.setText("Please Wait..");

        } else {
            outputTextView.setText("Please Wait..");

        }
        RestAdapter restAdapter;
        String start_url = getString(R.string.BASE_URL_MEMORY);

        // FULL log level writes the whole request and response to the log.
        restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(start_url)
                .build();

        TranslationApi api = restAdapter.create(TranslationApi.class);

        // The memory endpoint takes no "auto", so this request sends "en" in its place; the
        // chosen code itself stays.
        String from = ChooseSelectActivity.fromLanguageCode;
        if (from.equalsIgnoreCase("auto")) {
            from = "en";
        }
        // For example, from "auto" and to "hi" gives "en|hi".
        String langPair = from + "|" + ChooseSelectActivity.toLanguageCode;

        // This fixed pair ignores both chosen codes.
        if (!useSelectedLanguage) {
            langPair = "en|telugu";
        }
        // The body is read from the first Response argument through NetworkUtils.getBody.
        api.translateMemory(input, langPair, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                String output = NetworkUtils.getBody(response);
                Log.e("res", "=>" + output);
                try {
                    JSONObject answer = new JSONObject(output);

                    // Expects an object of the form {"responseData":{"translatedText":...}}. A
                    // missing key throws JSONException and leads to the catch below.
                    String translated = answer.getJSONObject("responseData").getString("translatedText");
                    // A length-limit reply, an unreadable reply or a network failure hands the
                    // same input to translateText. translateText can in turn fall back to
                    // translateWithGoogleFallback.
                    if (translated.contains("QUERY LENGTH LIMIT EXCEDEED")) {
                        translateText(input, isVoicedOver);

                    } else {
                        outputTextView.setText(translated);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    translateText(input, isVoicedOver);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                AppLogger.log("networkerror", "error code" + error);
                // translateText sets its own placeholder straight away, so this text is replaced
                // almost at once.
                outputTextView.setText("Network Error");
                translateText(input, isVoicedOver);
            }
        });

    }

    /**
     * Handles only the speech request. The first recognition candidate becomes the input text, and
     * the cursor is moved to its end so further typing appends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case REQ_CODE_SPEECH_INPUT:
                if (resultCode==RESULT_OK && data!=null)
                {
                    ArrayList<String> voiceInText =data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    inputEditText.setText(voiceInText.get(0));
                    inputEditText.setSelection(inputEditText.getText().length());

                }
                break;
        }
    }

    /**
     * Only delegates. The toolbar navigation icon and the home menu item both come through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: views are bound after setContentView, and listeners are wired after binding.
     * Launch extras are handled next. The header listeners are then replaced with ones that open
     * the language picker, and the header labels are set from ChooseSelectActivity's static names.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_translator);

        // The cast succeeds only if the manifest declares DualGujaratiTranslatorApp as the
        // application class.
        app = (DualGujaratiTranslatorApp) getApplicationContext();
        try {
            // Initialization runs asynchronously. onInit is called later on this activity, which
            // is passed as the listener, and that is where the speak button is enabled.
            textToSpeech = new TextToSpeech(DualGujratiOnlineTranslatorActivity.this, DualGujratiOnlineTranslatorActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headTranslation = getIntent().getStringExtra("headtranslation");
        snapTranslation = getIntent().getStringExtra("snapTranslate");

        outputTextView = findViewById(R.id.gujratiEdt);
        inputEditText = findViewById(R.id.englishEdt);
        translateButton = findViewById(R.id.translateBtn);
        voiceFab = findViewById(R.id.voice_txt);
        textShareFab = findViewById(R.id.fabTShare);
        copyFab = findViewById(R.id.fabTCopy);
        shareFab = findViewById(R.id.fab_share);
        micFab = findViewById(R.id.fab_mike);
        adPlaceholder = findViewById(R.id.fl_adplaceholder_trans);
        scrollView = findViewById(R.id.scrollview_translate);
        englishHeaderText = findViewById(R.id.english_header_Txt);
        otherLanguageHeaderText = findViewById(R.id.otherlan_header_txt);

        // This listener and the next are replaced further down in onCreate before the user can
        // tap, so only the picker-opening listeners take effect.
        englishHeaderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useSelectedLanguage = false;
                setTranslation(view);

            }
        });


        otherLanguageHeaderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useSelectedLanguage = true;
                setTranslation(view);
            }
        });

        setupToolbar();
        setClickListeners();

        AdHelper adHelper = new AdHelper(this);
        adHelper.loadBannerAd(adPlaceholder);



        // Translation starts only when a network is available. Otherwise an alert is shown and the
        // text stays in the input box.
        if (headTranslation != null && !TextUtils.isEmpty(headTranslation)) {
            inputEditText.setText(headTranslation);
            inputEditText.setSelection(inputEditText.getText().length());
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            if (NetworkUtils.isOnline(DualGujratiOnlineTranslatorActivity.this)) {

                translateWithMemory(headTranslation, true);

            } else {
                AlertUtils.show(this, "Please Check Network Connection");
            }

        }


        // If both extras are present, both translations start. The input box ends up showing
        // snapTranslation, and whichever reply arrives last fills the output.
        if (snapTranslation != null && !TextUtils.isEmpty(snapTranslation)) {
            inputEditText.setText(snapTranslation);
            inputEditText.setSelection(inputEditText.getText().length());
            if (NetworkUtils.isOnline(DualGujratiOnlineTranslatorActivity.this)) {

                translateWithMemory(snapTranslation, true);

            } else {
                AlertUtils.show(this, "Please Check Network Connection");
            }

        }
        // Each tap opens ChooseSelectActivity with "translate" set to "to" and shows an
        // interstitial through a new AdHelper. onResume re-reads the static names, so the labels
        // update on return.
        otherLanguageHeaderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DualGujratiOnlineTranslatorActivity.this, ChooseSelectActivity.class);
                intent.putExtra("translate", "to");
                startActivity(intent);
                AdHelper adHelper = new AdHelper(DualGujratiOnlineTranslatorActivity.this);
                adHelper.showInterstitialAd();
            }
        });
        // Same as above, with "translate" set to "from".
        englishHeaderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DualGujratiOnlineTranslatorActivity.this, ChooseSelectActivity.class);
                intent.putExtra("translate", "from");
                startActivity(intent);
                AdHelper adHelper = new AdHelper(DualGujratiOnlineTranslatorActivity.this);
                adHelper.showInterstitialAd();
            }
        });

        englishHeaderText.setText( ChooseSelectActivity.fromLanguageName);
        otherLanguageHeaderText.setText( ChooseSelectActivity.toLanguageName);
    }


    /**
     * Stopping and shutting down the engine before super releases its resources while the activity
     * is still valid.
     */
    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * voiceFab is enabled only when the engine started and US English is usable. Any other outcome
     * is only logged.
     */
    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceFab.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * A new AppActions is created on each selection. Unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        AppActions appActions = new AppActions(this);

        switch (item.getItemId()) {

            case R.id.EntApp:
                appActions.openEntertainmentApps();
                return true;
            case R.id.EduApp:
                appActions.openEducationApps();
                return true;
            case R.id.rate:
                appActions.rateApp();
                return true;
            case R.id.share:
                appActions.shareApp();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Runs when returning from the language picker, so the labels read the static names again
     * here. The 500 ms delay gives the layout time to settle before the scroll.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (autoScroll) {
            scrollView.postDelayed(new Runnable() {
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    autoScroll = !autoScroll;
                }
            }, 500);
        }

        englishHeaderText.setText(ChooseSelectActivity.fromLanguageName);
        otherLanguageHeaderText.setText(ChooseSelectActivity.toLanguageName);
    }
    /**
     * Returns without translating when the connection check fails. Otherwise it translates any
     * non-empty input, including input that is only spaces, and empty input gets a toast.
     */
    public void setTranslation(View view) {
        boolean result = CustomAdUtility.checkInternetVPNConnectionDailog(this);
        if (!result) {
            return;
        } else {
            if (inputEditText.getText().toString().length() > 0) {
                translateText(inputEditText.getText().toString(), true);
            } else {
                Toast.makeText(this, "Please enter your text", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
