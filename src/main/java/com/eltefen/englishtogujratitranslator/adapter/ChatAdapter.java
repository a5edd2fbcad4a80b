/*
 * Adapts chat messages to a list, choosing one of four bubble layouts by whether a message is a
 * translation and which side it sits on. Each bubble is labelled with one of two language names
 * set through setLanguages. Messages are stored both in ArrayAdapter's own store and in a private
 * list. getItem and getCount read only the private list, so add and clear update both to keep them
 * in step.
 */
package com.eltefen.englishtogujratitranslator.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.model.ChatMessage;

import java.util.ArrayList;

public class ChatAdapter extends ArrayAdapter<ChatMessage> {

    /**
     * Only add and clear write to this list; other ArrayAdapter mutators change the parent store
     * but not this list, which is what getCount and getItem read.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Both labels start empty, so bubbles show a blank label until setLanguages runs; a later
     * change shows up only when rows are bound again.
     */
    String translationLanguage = "";
    String messageLanguage = "";

    public ChatAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void add(ChatMessage object) {
        super.add(object);
        messages.add(object);
    }

    /**
     * Takes the language that labels plain messages first and the one that labels translations
     * second.
     */
    public void setLanguages(String messageLang, String translationLang) {
        messageLanguage = messageLang;
        translationLanguage = translationLang;
    }

    @Override
    public ChatMessage getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public void clear() {
        super.clear();
        this.messages.clear();
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every non-null message. For a null message, convertView is
        // returned unchanged, and it may itself be null.
        View row = convertView;

        ChatMessage message = getItem(position);

        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (message != null) {
            // Translated messages use their own layouts; the side decides left or right bubble
            if (message.isTranslation()) {
                if (message.isLeft()) {
                    row = inflater.inflate(R.layout.trans_chat_translate_left, parent, false);
                } else {
                    row = inflater.inflate(R.layout.trans_chat_translate_right, parent, false);
                }
                TextView tv_title = (TextView) row.findViewById(R.id.tv_lan_name);
                Log.e("lang", " ::: language_tra :::" + translationLanguage);
                tv_title.setText("" + translationLanguage);
            } else {
                if (message.isLeft()) {
                    row = inflater.inflate(R.layout.trans_chat_left, parent, false);
                } else {
                    row = inflater.inflate(R.layout.trans_chat_right, parent, false);
                }
                TextView tv_title = (TextView) row.findViewById(R.id.tv_lan_name);
                tv_title.setText("" + messageLanguage);
                Log.e("lang", " ::: language_from :::" + messageLanguage);
            }
            // All four layouts must contain both a message and a tv_lan_name view, because these
            // lookups run on whichever one was inflated.
            TextView txtmsg = (TextView) row.findViewById(R.id.message);
            txtmsg.setText(message.getText());
        }

        return row;
    }

}
