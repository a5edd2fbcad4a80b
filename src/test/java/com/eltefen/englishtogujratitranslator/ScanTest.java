/*
 * Draws text into bitmaps, hands them to the scan screen as a gallery pick or a camera result, and
 * expects the recognized text to arrive in the online translator and be translated. openScan
 * grants the needed permissions, opens a scan card from the main screen and checks which picker
 * intent the scan screen starts; assertTranslated follows the scan screen to the translator and
 * waits for its output. The last test leaves permissions ungranted to check the request and the
 * denial toast.
 */
package com.eltefen.englishtogujratitranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import com.eltefen.englishtogujratitranslator.ui.DualGujratiMainActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiOnlineTranslatorActivity;
import com.eltefen.englishtogujratitranslator.ui.DualGujratiScanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Real pixels under NATIVE graphics; reading them needs Debian's tesseract. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {

    /**
     * A 900x200 white bitmap with the text at size 80, drawn from x 40 on baseline 130 in the
     * paint's default black.
     */
    private static Bitmap picture(String text) {
        Bitmap bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(80);
        canvas.drawText(text, 40, 130, paint);
        return bitmap;
    }

    private static DualGujratiScanActivity openScan(int card, String expectedAction) throws Exception {
        // Both permissions are granted first so the card opens the scan screen instead of asking
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        DualGujratiMainActivity main = startMain();
        main.findViewById(card).performClick();
        DualGujratiScanActivity scan = follow(main);
        // Peeking leaves the intent queued, so the test can still take it with
        // getNextStartedActivityForResult to send a result back.
        assertEquals(expectedAction, shadowOf(scan).peekNextStartedActivityForResult().intent.getAction());
        return scan;
    }

    private static void assertTranslated(DualGujratiScanActivity scan) throws Exception {
        DualGujratiOnlineTranslatorActivity translator = follow(scan);
        // Recognition keeps the case as drawn, so the text is compared in lower case: "GOOD
        // MORNING" and "Good morning" both give "good morning".
        assertEquals("good morning", text(translator, R.id.englishEdt).toLowerCase());
        waitFor(() -> "સારું સવાર".equals(text(translator, R.id.gujratiEdt)));
    }

    @Test
    public void galleryPictureIsReadAndTranslated() throws Exception {
        DualGujratiScanActivity scan = openScan(R.id.llgallery_scan, Intent.ACTION_GET_CONTENT);
        // The picture is written as a PNG to a temp file and returned as a file URI in the
        // result's data, the way a gallery pick returns its choice.
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture("GOOD MORNING").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent request = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTranslated(scan);
    }

    @Test
    public void cameraPictureIsReadAndTranslated() throws Exception {
        DualGujratiScanActivity scan = openScan(R.id.llcamera_scan, MediaStore.ACTION_IMAGE_CAPTURE);
        Intent request = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The camera result carries the bitmap itself in the "data" extra, as ACTION_IMAGE_CAPTURE
        // returns a thumbnail when no output location is given.
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", picture("Good morning")));
        assertTranslated(scan);
    }

    @Test
    public void withoutPermissionTheCardAsksForItInstead() {
        DualGujratiMainActivity main = startMain();
        main.findViewById(R.id.llcamera_scan).performClick();
        // Without the permission, the card requests CAMERA, which shows up as one started
        // permission-request intent, and nothing else is started.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        // An interrupted request brings no results: nothing to report, and no crash.
        main.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A denial shows the "camera permission denied" toast.
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());
    }
}
