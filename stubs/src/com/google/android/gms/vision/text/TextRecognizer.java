// Stand-in for Google's Mobile Vision TextRecognizer, which runs in Google Play services on a
// device and is not served here: it writes the frame's picture to a temporary PNG and hands it
// to Debian's tesseract program; each paragraph that it reads is one TextBlock.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }

    public boolean isOperational() {
        try {
            return run("--version") != null;
        } catch (IOException e) {
            return false;
        }
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        File png = null;
        try {
            png = File.createTempFile("frame", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            String text = run(png.getPath(), "stdout");
            if (text != null) {
                for (String block : text.split("\\n\\s*\\n")) {
                    if (!block.trim().isEmpty()) blocks.append(blocks.size(), new TextBlock(block.trim()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (png != null) png.delete();
        }
        return blocks;
    }

    /** tesseract's output, or null when it fails. */
    private static String run(String... args) throws IOException {
        String[] command = new String[args.length + 1];
        command[0] = "tesseract";
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return process.waitFor() == 0 ? new String(out.toByteArray(), StandardCharsets.UTF_8) : null;
        } catch (InterruptedException e) {
            return null;
        }
    }

    public void release() {
    }
}
