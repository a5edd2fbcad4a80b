/*
 * Lists WordItem entries with their meanings and filters them to words that start with the typed
 * text, compared in upper case. allWords is the full source and visibleWords is what the list
 * shows: the two begin as the same list, and each filter result replaces visibleWords. Every row
 * offers copy and share, which build a text from a string resource plus the word and meaning.
 * Speak reads the word through one lazily created text-to-speech engine shared by all rows.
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
import com.eltefen.englishtogujratitranslator.model.WordItem;
import com.eltefen.englishtogujratitranslator.utils.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrefixWordAdapter extends BaseAdapter implements Filterable {
    public List<WordItem> allWords;
    Context context;
    /**
     * Static, so all instances share one inflater; each constructor replaces it with one from its
     * own Context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Positions in getItem, getView and the click handlers all index this list.
     */
    private List<WordItem> visibleWords = null;
    private TextToSpeech textToSpeech;

    public PrefixWordAdapter(List<WordItem> words, Context c) {
        this.allWords = words;
        this.visibleWords = words;
        this.context = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
                    List<WordItem> filteredwords = new ArrayList<WordItem>();
                    constraint = constraint.toString().toUpperCase();

                    for (WordItem data : PrefixWordAdapter.this.allWords) {
                        // Both sides are uppercased with the default locale, so the prefix test
                        // ignores case.
                        if (data.word.toUpperCase().startsWith(constraint.toString())) {
                            filteredwords.add(data);
                        }
                    }

                    result.count = filteredwords.size();
                    result.values = filteredwords;

                } else {
                    result.count = PrefixWordAdapter.this.allWords.size();
                    result.values = PrefixWordAdapter.this.allWords;
                }

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; replacing the list and then notifying makes getCount and
                // getView use the new result together.
                PrefixWordAdapter.this.visibleWords = (ArrayList<WordItem>) results.values;
                PrefixWordAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return this.visibleWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row every time and ignores convertView; with no parent, root layout
        // parameters are not applied.
        View itemView = inflater.inflate(R.layout.item_word_list, null);

        TextView titleTxt = (TextView) itemView.findViewById(R.id.title_txt);
        TextView meaningTextView = (TextView) itemView.findViewById(R.id.meaning);
        ImageView img_share = (ImageView) itemView.findViewById(R.id.img_share);
        ImageView img_copy = (ImageView) itemView.findViewById(R.id.img_copy);
        ImageView img_speak = (ImageView) itemView.findViewById(R.id.img_speak);

        // The first row creates the adapter's one engine, which every row speaks with. Its onInit
        // enables that first row's speak button once US English loads.
        if (textToSpeech == null) textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "This Language is not supported");
                    } else {
                        img_speak.setEnabled(true);
                    }
                } else {
                    Log.e("TTS", "Initilization Failed!");
                }
            }
        });
        // Word and meaning are taken from the filtered list at bind time.
        titleTxt.setText(this.visibleWords.get(position).word);
        meaningTextView.setText(this.visibleWords.get(position).meaning);

        img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(context.getString(R.string.url_shortner));

                // Built at click time from the current visibleWords. For word "cat" with meaning
                // "m", the text is the resource string, a newline, then "cat => m".
                StringBuilder shareText = new StringBuilder(uri
                        + "\n" + PrefixWordAdapter.this.visibleWords.get(position).word
                        + " => " + PrefixWordAdapter.this.visibleWords.get(position).meaning);

                ClipboardHelper.copyToClipboard(context, shareText.toString());

            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(context.getString(R.string.url_shortner));

                StringBuilder shareText = new StringBuilder(uri
                        + "\n" + PrefixWordAdapter.this.visibleWords.get(position).word
                        + " => " + PrefixWordAdapter.this.visibleWords.get(position).meaning);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                sharingIntent.setType("text/plain");
                // The subject carries the Uri object itself, and the text carries the full built
                // string.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, uri);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
                context.startActivity(Intent.createChooser(sharingIntent, "Share To.."));
            }
        });
        img_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QUEUE_FLUSH cuts off any word still being spoken and says this one instead.
                textToSpeech.speak(visibleWords.get(position).word, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        return itemView;
    }
}
