/*
 * A two-sided chat that translates each typed message. Either send button posts the text as a
 * plain row, clears the box and asks the translation service in the background. When the answer
 * arrives, it is added as a translation row on the same side. The button sets the direction, and
 * the languages are read from ChooseSelectActivity's static fields at the moment of sending.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.adapter.ChatAdapter;
import com.eltefen.englishtogujratitranslator.api.TranslationApi;
import com.eltefen.englishtogujratitranslator.model.ChatMessage;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Two people, one per side: the left one speaks the "from" language, the right one the "to"
 * language, and each message is followed by its translation on the same side.
 */
public class ConversationActivity extends AppCompatActivity {
    ChatAdapter chatAdapter;
    EditText messageEdit;
    TranslationApi translationApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        messageEdit = findViewById(R.id.messageEdt);
        ListView chatList = findViewById(R.id.chatList);
        chatAdapter = new ChatAdapter(this, R.layout.trans_chat_left);
        // Plain rows show the first name and translation rows the second: the left person's.
        chatAdapter.setLanguages(ChooseSelectActivity.fromLanguageName, ChooseSelectActivity.toLanguageName);
        chatList.setAdapter(chatAdapter);
        // Built against BASE_URL1 with Gson, so response bodies arrive as JsonElement trees.
        translationApi = new Retrofit.Builder()
                .baseUrl(getString(R.string.BASE_URL1))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(TranslationApi.class);

        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(true);
            }
        });
        findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(false);
            }
        });
    }

    private void send(final boolean left) {
        String text = messageEdit.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and sends
        // nothing.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "Enter word", Toast.LENGTH_SHORT).show();
            return;
        }
        // The box is cleared and the message is shown before the request, so the row appears even
        // if the translation later fails.
        messageEdit.setText("");
        chatAdapter.add(new ChatMessage(text, left, false));
        // Example: with English and Gujarati chosen, the left button translates en to gu and the
        // right button translates gu to en.
        String from = left ? ChooseSelectActivity.fromLanguageCode : ChooseSelectActivity.toLanguageCode;
        String to = left ? ChooseSelectActivity.toLanguageCode : ChooseSelectActivity.fromLanguageCode;
        // Each reply is appended when it arrives, after any rows added in the meantime.
        translationApi.translateSimple(from, to, text).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Takes body[0][0][0], the translation in the first segment. A non-2xx status or
                // an empty body goes to the else branch, and transport errors go to onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    // [[["translation","source"]]]
                    String translation = response.body().getAsJsonArray().get(0).getAsJsonArray()
                            .get(0).getAsJsonArray().get(0).getAsString();
                    chatAdapter.add(new ChatMessage(translation, left, true));
                } else {
                    Toast.makeText(ConversationActivity.this, "Network Error !!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(ConversationActivity.this, "Server Error : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
