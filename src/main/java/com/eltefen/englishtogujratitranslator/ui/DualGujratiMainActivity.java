/*
 * Serves as the home screen of an English-to-Gujarati dictionary: it searches a local word
 * database as the user types in the toolbar field, and swaps the home scroll content for a result
 * list. From there it routes to detail, scan, sentence, quote, conversation, favourites and
 * online-translation screens. onCreate binds views, starts ad loading through AdHelper and opens
 * the DictionaryDatabase, then wires the search list, the bottom navigation, the launch counter
 * and the exit dialog, in that order; the search listener and openWordOfDay use the database
 * opened there. Request code 100 is shared by the camera permission request and the
 * speech-recognition intent, and the two are told apart by which callback receives the answer.
 * Back presses first clear the search text, then show or dismiss the static exit dialog.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.adapter.PrefixWordAdapter;
import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;
import com.eltefen.englishtogujratitranslator.customutil.adsclass.CustomAdUtility;
import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.utils.AdHelper;
import com.eltefen.englishtogujratitranslator.utils.AppActions;
import com.eltefen.englishtogujratitranslator.utils.RateCounter;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click listener only for the four feature entries (word of the day,
 * conversation, quotes, online translation); every other view gets an anonymous listener in
 * onCreate or setupWordList.
 */
public class DualGujratiMainActivity extends AppCompatActivity implements View.OnClickListener {
    ListView wordList;
    EditText searchEdit;
    /**
     * Handed to the first adapter while the list is hidden; nothing in this class adds to it,
     * because each search builds a new adapter around the query result instead.
     */
    List<WordItem> words;
    DictionaryDatabase dictionary;
    /**
     * Replaced on every non-empty text change, so it always refers to the adapter the list is
     * showing; the item click handler reads entries from it by position.
     */
    PrefixWordAdapter adapter;

    FloatingActionButton shareFab, rateFab, moreFab;
    ImageView clearButton, voiceButton;
    ScrollView scrollView;
    FrameLayout adPlaceholderMain, adPlaceholderSec;
    FrameLayout bannerContainer;
    /**
     * Created at the start of onCreate's try block; the click handlers that call
     * showInterstitialAd right after startActivity expect it to exist.
     */
    AdHelper adManager;
    LinearLayout cameraLayout, galleryLayout, phrasesLayout, shareLayout, rateLayout, moreLayout, favLayout, onlineLayout;
    LinearLayout wordDayLayout, conversionLayout, quoteLayout;
    TextView learnEnglishText;
    Button wordDayButton, conversionButton, onlineButton, quoteButton;
    /**
     * Static, so it is shared by all instances of this activity and is reassigned by
     * createExitDialog each time an instance finishes onCreate.
     */
    public static Dialog exitDialog;

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Each feature has both a layout row and a button, so their ids share a case. Conversation
        // and quotes show an interstitial here after starting the screen, while online translation
        // and word of the day do the same inside their helper methods. Ids with no case do
        // nothing.
        switch (view.getId()){
            case R.id.llOnlineTranslate:
            case R.id.btnOnline:
                openOnlineTranslator();
                break;
            case R.id.llWordDay:
            case R.id.btnWordDay:
                openWordOfDay();
                break;
            case R.id.btnConversion:
            case R.id.llConversion:
                startActivity(new Intent(DualGujratiMainActivity.this, ConversationActivity.class));
                adManager.showInterstitialAd();
                break;
            case R.id.btnQuote:
            case R.id.llQuote:
                startActivity(new Intent(DualGujratiMainActivity.this, DualQuoteActivity.class));
                adManager.showInterstitialAd();
                break;
        }
    }

    /**
     * Builds the exit dialog once and keeps it in the static field, where showExitDialog and
     * onBackPressed reuse it. Exit closes the app, close only dismisses, and the third view opens
     * this app's store page.
     */
    public void createExitDialog() {
        exitDialog = new Dialog(this);
        // The window background is set to transparent so that only what the layout draws is
        // visible around the dialog content.
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(true);
        exitDialog.setContentView(R.layout.dialog_layout);
        exitDialog.findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // finishAffinity finishes this activity together with the activities below it in
                // the task that share its affinity, so exit leaves the app instead of returning to
                // an earlier screen.
                finishAffinity();
            }
        });
        exitDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.findViewById(R.id.fit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                // The store address is built from the running package name, so it follows whatever
                // package id the app is installed under.
                final String appPackageName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
    }

    public void showExitDialog() {
        try {
            // The isFinishing check keeps the dialog from being attached to a closing activity; a
            // BadTokenException from a window that is no longer valid is caught and ignored, so
            // the back press then has no visible effect.
            if (!isFinishing()) exitDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad network SDK is initialised with the application context before AdHelper is
        // created and starts loading ads further down.
        AudienceNetworkAds.initialize(getApplicationContext());
        // Hashed device id, as used for registering ad test devices
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("device", hashMd5(androidId).toUpperCase());
        // All setup sits in one try block: if any step throws, the exception is printed and every
        // later step is skipped, so the fields assigned after that point stay null.
        try {
            adManager = new AdHelper(this);
            FirebaseAnalytics.getInstance(this);
            voiceButton = (ImageView) findViewById(R.id.image_voice);
            scrollView = (ScrollView) findViewById(R.id._scroll_view);
            clearButton = (ImageView) findViewById(R.id.image_clear);
            cameraLayout = (LinearLayout) findViewById(R.id.llcamera_scan);
            galleryLayout = (LinearLayout) findViewById(R.id.llgallery_scan);
            phrasesLayout = (LinearLayout) findViewById(R.id.ll_phrashes);
            onlineLayout = (LinearLayout) findViewById(R.id.llOnlineTranslate);
            shareFab = (FloatingActionButton) findViewById(R.id.fbShare);
            moreFab = (FloatingActionButton) findViewById(R.id.fbMore);
            rateFab = (FloatingActionButton) findViewById(R.id.fbRate);
            favLayout = (LinearLayout) findViewById(R.id.ll_fav);
            shareLayout = (LinearLayout) findViewById(R.id.llShare);
            rateLayout = (LinearLayout) findViewById(R.id.llRate);
            moreLayout = (LinearLayout) findViewById(R.id.llMore);
            quoteLayout = (LinearLayout) findViewById(R.id.llQuote);
            wordDayLayout = (LinearLayout) findViewById(R.id.llWordDay);
            conversionLayout = (LinearLayout) findViewById(R.id.llConversion);
            wordDayButton = (Button) findViewById(R.id.btnWordDay);
            conversionButton = (Button) findViewById(R.id.btnConversion);
            onlineButton = (Button) findViewById(R.id.btnOnline);
            quoteButton = (Button) findViewById(R.id.btnQuote);
            adPlaceholderMain = (FrameLayout) findViewById(R.id.fl_adplaceholder_main);
            adPlaceholderSec = (FrameLayout) findViewById(R.id.fl_adplaceholder_sec);
            bannerContainer = (FrameLayout) findViewById(R.id.bannerAds);
            learnEnglishText = (TextView) findViewById(R.id.llLearnEnglishLine);

            // These go to this activity's onClick, which dispatches on the view id.
            quoteLayout.setOnClickListener(this);
            onlineLayout.setOnClickListener(this);
            wordDayLayout.setOnClickListener(this);
            conversionLayout.setOnClickListener(this);
            quoteButton.setOnClickListener(this);
            wordDayButton.setOnClickListener(this);
            onlineButton.setOnClickListener(this);
            conversionButton.setOnClickListener(this);

            // The version check runs first. Then the banner goes into bannerContainer and one
            // native ad into each placeholder, and the interstitial, rewarded, app-open and other
            // formats are requested before any click handler can call showInterstitialAd.
            CustomAdUtility.checkVersionCode(this);
            adManager.loadBannerAd(bannerContainer);
            adManager.loadNativeAd(adPlaceholderMain);
            adManager.loadNativeAd(adPlaceholderSec);
            adManager.initAds();
            adManager.loadInterstitialAd();
            adManager.loadRewardedAd();
            adManager.loadAppOpenAd();
            adManager.loadNativeBannerAd();
            adManager.loadRewardedInterstitialAd();

            // The camera and gallery tiles differ only in the "data" extra ("camera" or "gallery")
            // that their helpers pass to the scan screen.
            cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCameraScan();
                }
            });
            galleryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGalleryScan();
                }
            });
            phrasesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSentences();
                }
            });
            // The favourites row opens the same list screen as the favourites item in the bottom
            // navigation.
            favLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DualGujratiMainActivity.this, DualGujratiFavouritListActivity.class));
                }
            });
            // This replaces the listener set on onlineLayout above. Both paths end in
            // openOnlineTranslator, so the behaviour is the same.
            onlineLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOnlineTranslator();
                }
            });
            // Share, rate and more-apps appear twice, as layout rows and as floating buttons, and
            // each click builds a fresh AppActions around this activity.
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppActions(DualGujratiMainActivity.this).shareApp();
                }
            });
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppActions(DualGujratiMainActivity.this).moreApps();
                }
            });
            rateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppActions(DualGujratiMainActivity.this).rateApp();
                }
            });
            shareFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppActions(DualGujratiMainActivity.this).shareApp();
                }
            });
            rateFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppActions(DualGujratiMainActivity.this).rateApp();
                }
            });
            moreFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppActions(DualGujratiMainActivity.this).moreApps();
                }
            });
            // The database helper gets the application context rather than the activity.
            dictionary = new DictionaryDatabase(getApplicationContext());
            // createDataBase runs before openDataBase, and the opened state is logged under "db".
            // An IOException is caught here rather than by the outer block, so the list,
            // navigation, counter and exit dialog are still set up even if the database step
            // failed.
            try {
                dictionary.createDataBase();
                Log.d("db", "=>" + dictionary.openDataBase());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // setupWordList must run after clearButton, scrollView, voiceButton and
            // learnEnglishText are found, because it attaches listeners to each of them.
            setupWordList();
            setupBottomNavigation();
            countRateAndPrompt(this);
            createExitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hex of the MD5 digest, two digits a byte
    private String hashMd5(String text) {
        // MD5 yields 16 bytes, so the loop below appends 32 hex digits. If the algorithm is
        // unavailable, the exception is printed and an empty string is returned.
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] array = md.digest(text.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // Masking with 0xFF turns the signed byte into 0 to 255 before formatting. For
                // example, -1 becomes 255 and prints as "ff", while 10 prints as "0a", so the
                // result is always 32 characters.
                sb.append(String.format("%02x", array[i] & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request in requestCameraPermissions asks for exactly one permission, so index 0
        // holds its result; an interrupted request delivers none and is a cancellation. Code 100
        // is also the speech request code, but that answer arrives in onActivityResult.
        if (grantResults.length == 0) return;
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
        } else if (requestCode == 10) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, "STORAGE permission granted", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(this, "STORAGE permission denied", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for at most one permission per call: the camera first, and the storage permission only
     * on a later call once the camera is granted. Tapping a scan tile with neither granted
     * therefore takes three taps: the first asks for the camera, the second for storage, and the
     * third opens the scan screen. Below API 23 nothing is requested.
     */
    public void requestCameraPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 is handled here, which is the speech-recognition result from the voice
        // button.
        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first and top-ranked recognition result replaces the search text.
                    // Setting the text fires the TextWatcher, so the search runs at once, and the
                    // cursor is then moved to the end of the text.
                    searchEdit.setText(result.get(0));
                    searchEdit.setSelection(searchEdit.getText().length());
                }
                break;
            }
        }
    }

    /**
     * The camera scan opens only when both camera and storage permissions are granted; otherwise
     * one permission is requested and the tap ends there.
     */
    public void openCameraScan() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int hasGalleryPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED &&
                hasGalleryPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, DualGujratiScanActivity.class);
            intent.putExtra("data", "camera");
            startActivity(intent);
        } else {
            requestCameraPermissions();
        }
    }

    /**
     * The gallery scan checks the same two permissions, the camera included, before opening the
     * scan screen.
     */
    public void openGalleryScan() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int hasGalleryPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED &&
                hasGalleryPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, DualGujratiScanActivity.class);
            intent.putExtra("data", "gallery");
            startActivity(intent);
        } else {
            requestCameraPermissions();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Installs the toolbar as the action bar and starts with the result list hidden. The search
     * field is looked up inside the toolbar, not the whole layout.
     */
    private void setupWordList() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        wordList = (ListView) findViewById(R.id.wordList);
        wordList.setVisibility(View.GONE);
        words = new ArrayList<WordItem>();
        adapter = new PrefixWordAdapter(words, getApplicationContext());
        wordList.setAdapter(adapter);
        wordList.setTextFilterEnabled(true);
        searchEdit = (EditText) toolbar.findViewById(R.id.searchEdt);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change queries the database with the whole current text and sets
                // a new adapter built with the activity context. Typing "cat" therefore runs three
                // queries: "c", "ca" and "cat". Empty text hides the list and the clear button and
                // brings the home scroll view back.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    wordList.setVisibility(View.VISIBLE);
                    List<WordItem> myList = dictionary.searchWords(s.toString());
                    adapter = new PrefixWordAdapter(myList, DualGujratiMainActivity.this);
                    wordList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    wordList.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads from the current adapter field, which holds the results of the latest
                // search, so positions match the rows on screen.
                WordItem w = (WordItem) adapter.getItem(position);
                // Entries without a source flag, or flagged "0"/"1", open the offline detail screen
                if ((TextUtils.isEmpty(w.source)) || (w.source.equals("0")) || (w.source.equals("1"))) {
                    // The offline screen receives the whole item under "word" plus its word and
                    // meaning strings under "worddemo" and "nepaliword"; the online screen below
                    // gets only "word".
                    startActivity(new Intent(DualGujratiMainActivity.this, DualGujratiDetailActivity.class).putExtra("word", w).putExtra("worddemo", w.word).putExtra("nepaliword", w.meaning));
                } else {
                    startActivity(new Intent(DualGujratiMainActivity.this, DualGujratiOnlineDetailActivity.class).putExtra("word", w));
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the TextWatcher, whose empty-text branch restores the home
                // view.
                searchEdit.setText("");
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent
                        = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // The recognizer language follows the device locale's tag, for example "en-US",
                // rather than a fixed language.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        getString(R.string.speech_prompt));
                try {
                    // Code 100 matches the case in onActivityResult. If no app handles speech
                    // recognition, ActivityNotFoundException is caught and a short toast is shown
                    // instead.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException a) {
                    Toast
                            .makeText(getApplicationContext(),
                                    getString(R.string.speech_not_supported),
                                    Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        // This text opens the same sentences screen as openSentences, with an interstitial after
        // it.
        learnEnglishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(DualGujratiMainActivity.this, DuaGujSentencesActivity.class));
                    adManager.showInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While any search text exists, back only clears it, which returns to the home content;
        // with empty text it dismisses the exit dialog if it is showing and otherwise shows it.
        if (searchEdit.getText().toString().length() > 0) {
            searchEdit.setText("");
        } else {
            if (exitDialog != null && exitDialog.isShowing()) exitDialog.dismiss();
            else showExitDialog();
        }
    }

    /**
     * The entry comes from the database's word of the day. The "wod" flag marks this launch of the
     * detail screen, and unlike a search hit no meaning extra is passed.
     */
    public void openWordOfDay() {
        WordItem word = dictionary.getWordOfDay();
        startActivity(new Intent(this, DualGujratiDetailActivity.class).putExtra("word", word).putExtra("worddemo", word.word).putExtra("wod", true));
        adManager.showInterstitialAd();
    }

    public void openSentences() {
        try {
            startActivity(new Intent(this, DuaGujSentencesActivity.class));
            adManager.showInterstitialAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current search text, which is an empty string when nothing has been typed, is passed as
     * "headtranslation" so the translator receives what the user entered.
     */
    public void openOnlineTranslator() {
        Intent intent = new Intent(this, DualGujratiOnlineTranslatorActivity.class);
        intent.putExtra("headtranslation", searchEdit.getText().toString());
        startActivity(intent);
        adManager.showInterstitialAd();
    }

    /**
     * The settings item starts the rate flow rather than a settings screen. Returning true for
     * every id, matched or not, marks the tapped item as selected.
     */
    public void setupBottomNavigation(){
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_favorites:
                        startActivity(new Intent(DualGujratiMainActivity.this, DualGujratiFavouritListActivity.class));
                        break;
                    case R.id.action_setting:
                        new AppActions(DualGujratiMainActivity.this).rateApp();
                        break;
                    case R.id.action_online:
                        openOnlineTranslator();
                        break;
                }
                return true;
            }
        });
    }

    // Counts launches and shows the rate dialog once the configured count is reached
    public void countRateAndPrompt(Activity activity) {
        // Reads the stored count, adds one and stores it, then compares the stored value with the
        // integer in R.string.rate_counter. With a value of 5, launches one to four store 1 to 4,
        // and the fifth stores 5, shows the dialog and resets the count to 0, so the prompt
        // repeats every fifth launch. A non-numeric resource makes parseInt throw, which the try
        // block in onCreate catches.
        RateCounter.rateCount = RateCounter.readCount(RateCounter.prefKey) + 1;
        Log.e("Rate Counter : ", "" + RateCounter.rateCount);
        RateCounter.writeCount(RateCounter.prefKey, RateCounter.rateCount);
        if (RateCounter.readCount(RateCounter.prefKey) == Integer.parseInt(getResources().getString(R.string.rate_counter))) {
            showRateDialog(activity);
            RateCounter.writeCount(RateCounter.prefKey, 0);
        }
    }
    /**
     * The dialog cannot be cancelled, so only its two buttons close it: "no way" just dismisses,
     * and "rate now" dismisses and opens this package's store page.
     */
    public void showRateDialog(Activity activity) {
        final Dialog rateDialog = new Dialog(this);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.rate_dialog);
        TextView dislike = rateDialog.findViewById(R.id.iv_noway);
        dislike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });
        TextView like = rateDialog.findViewById(R.id.iv_rate_now);
        like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rateDialog.dismiss();
                final String appPackageName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        rateDialog.show();
    }
}
