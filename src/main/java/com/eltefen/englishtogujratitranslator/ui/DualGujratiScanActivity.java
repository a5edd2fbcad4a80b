/*
 * Opens the camera or the image picker as soon as it starts. It reads text from the returned
 * picture with the Play services text recognizer and passes any text on to the online translator
 * screen. It closes after every result, so each instance serves a single scan. A cancelled pick or
 * a picture with no text ends with a toast instead.
 */
package com.eltefen.englishtogujratitranslator.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtogujratitranslator.R;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture from the camera or the gallery ("data" extra), reads its text and hands it to
 * the online translator as "snapTranslate".
 */
public class DualGujratiScanActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Any other value, or no extra, opens the gallery picker.
        if ("camera".equals(getIntent().getStringExtra("data"))) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // A cancelled pick leaves bitmap null and falls through to the no-text toast.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CAMERA) {
                // Without an output location, the camera returns only a small preview bitmap in
                // the data extra.
                bitmap = data.getParcelableExtra("data");
            } else if (data.getData() != null) {
                // The picker's content URI is decoded directly; a read error is printed and
                // treated as no picture.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String text = bitmap == null ? "" : recognize(bitmap);
        if (text.isEmpty()) {
            Toast.makeText(this, "No text found", Toast.LENGTH_LONG).show();
        } else {
            startActivity(new Intent(this, DualGujratiOnlineTranslatorActivity.class).putExtra("snapTranslate", text));
        }
        // Runs on every path, so going back from the translator skips this screen.
        finish();
    }

    private String recognize(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.scanImage)).setImageBitmap(bitmap);
        TextRecognizer recognizer = new TextRecognizer.Builder(this).build();
        StringBuilder text = new StringBuilder();
        // When the recognizer's components are not yet available, nothing is detected and the
        // result is empty.
        if (recognizer.isOperational()) {
            SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
            for (int i = 0; i < blocks.size(); i++) {
                // Blocks are joined in SparseArray order, one per line, and the final trim removes
                // the last newline.
                text.append(blocks.valueAt(i).getValue()).append('\n');
            }
        }
        // Released after each use, since a new recognizer is built for every picture.
        recognizer.release();
        return text.toString().trim();
    }
}
