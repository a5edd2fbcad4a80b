/*
 * Lists English words with their meanings and filters them by a case-insensitive substring match
 * on the word. allWords holds the full source, and visibleWords is what the list shows: it starts
 * as the same list and is replaced by each filter result. Every row has copy, share and speak
 * buttons. Copy and share build the same text from a string resource, the word and its meaning.
 * Speak reads the word aloud through one text-to-speech engine, created lazily and shared by all
 * rows.
 */
package com.eltefen.englishtogujratitranslator.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.model.WordEntry;
import com.eltefen.englishtogujratitranslator.utils.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContainsWordAdapter extends BaseAdapter implements Filterable {
    public List<WordEntry> allWords;
    /**
     * Every position used by getItem, getView and the click handlers indexes this list, not
     * allWords.
     */
    private List<WordEntry> visibleWords = null;
    Context context;
    /**
     * Null until the first getView creates it; later rows reuse it.
     */
    private TextToSpeech textToSpeech;

    public ContainsWordAdapter(List<WordEntry> words, Context c) {
        this.allWords = words;
        this.context = c;
        this.visibleWords = words;
    }

    @Override
    public WordEntry getItem(int position) {
        return this.visibleWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return this.visibleWords.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();

                if (constraint != null && constraint.length() != 0) {
                    final List<WordEntry> filteredwords = new ArrayList<WordEntry>();
                    // Lowercases both sides with the default locale so the match ignores case.
                    constraint = constraint.toString().toLowerCase();

                    for (int i = 0; i < allWords.size(); i++) {
                        WordEntry data = allWords.get(i);
                        if (data.word.toLowerCase().contains(constraint)) {
                            filteredwords.add(data);
                        }
                    }
                    result.count = filteredwords.size();
                    result.values = filteredwords;
                } else {
                    result.count = allWords.size();
                    result.values = allWords;
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Runs on the UI thread, so swapping the list and notifying here keeps getCount in
                // line with what the list view draws.
                visibleWords = (ArrayList<WordEntry>) results.values;
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored; the null parent means
        // root layout parameters are dropped.
        View view = mInflater.inflate(R.layout.item_word_list, null);

        TextView titleTxt = (TextView) view.findViewById(R.id.title_txt);
        TextView meaning = (TextView) view.findViewById(R.id.meaning);
        ImageView copy = (ImageView) view.findViewById(R.id.img_copy);
        ImageView share = (ImageView) view.findViewById(R.id.img_share);
        ImageView speak = (ImageView) view.findViewById(R.id.img_speak);

        // The first getView creates the adapter's one engine, which every row's speak button
        // uses. Its onInit enables that first row's button once US English loads.
        if (textToSpeech == null) textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int results = textToSpeech.setLanguage(Locale.US);
                    if (results == TextToSpeech.LANG_MISSING_DATA || results == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "This Language is not supported");
                    } else {
                        speak.setEnabled(true);
                    }
                } else {
                    Log.e("TTS", "Initilization Failed!");
                }

            }
        });
        // The word and meaning come from the filtered list at bind time.
        titleTxt.setText(this.visibleWords.get(position).getWord());
        meaning.setText(this.visibleWords.get(position).getMeaning());

        Log.e("Onclick", "bottomsheet copy");
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(context.getString(R.string.url_shortner));

                // Read at click time, so if a filter has swapped visibleWords since binding, the
                // position indexes the new list. For word "cat" with meaning "m", the text is the
                // resource string, a newline, then "cat => m".
                StringBuilder shareText = new StringBuilder(uri
                        + "\n" + ContainsWordAdapter.this.visibleWords.get(position).word
                        + " => " + ContainsWordAdapter.this.visibleWords.get(position).meaning);

                ClipboardHelper.copyToClipboard(context, shareText.toString());
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(context.getString(R.string.url_shortner));

                StringBuilder shareText = new StringBuilder(uri
                        + "\n" + ContainsWordAdapter.this.visibleWords.get(position).word
                        + " => " + ContainsWordAdapter.this.visibleWords.get(position).meaning);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                sharingIntent.setType("text/plain");
                // The subject gets the Uri object, while the text gets the full built string.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, uri);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
                context.startActivity(Intent.createChooser(sharingIntent, "Share To.."));
            }
        });
        speak.setOnClickListener(new View.OnClickListener() {

            private void speak() {
                // QUEUE_FLUSH drops anything still queued or speaking, and the engine says this
                // word at once.
                textToSpeech.speak(visibleWords.get(position).word, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void onClick(View v) {
                speak();
            }
        });


        return view;
    }
}
