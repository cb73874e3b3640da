/*
 * Drives the main screen's scan flow end to end under Robolectric and checks what the main screen
 * does with the decoded text. Each test logs in and opens the main screen, then walks the "+" menu
 * to the scanner. The scanner gets a generated PNG as the result of its own album request. picture
 * renders a QR code, or a blank matrix, into a file in the app cache. scan hands that file back to
 * the scanner and, once the scanner finishes, relays its result to the main screen's pending
 * request. The four tests cover a link, plain text, an asset link of the logged-in company, and a
 * picture with no code.
 */
package com.talvelor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvelor.ai.application.EweiDeskInfo;
import com.talvelor.ai.scan.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * K5 scanning a QR code from the main screen's "+" menu. The camera is a device: the scanner is fed the
 * picture through its album button, a QR code drawn here.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTestCase {

    /** A picture of the QR code of the text (empty: a picture without a code). */
    private Uri picture(String text) throws Exception {
        // QRCodeWriter is asked for exactly this width and height, so each pixel reads one matrix
        // cell with no scaling.
        int size = 240;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // An empty text gives a 240×240 BitMatrix with every bit clear, so the loop paints an
        // all-white picture holding no code. Otherwise UTF-8 is passed as the charset so non-ASCII
        // text, such as the Chinese in the dialog test, survives encoding.
        BitMatrix code = text.isEmpty() ? new BitMatrix(size) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // Set bits become black and clear bits white; get(x, y) and setRGB(x, y) both take
                // column then row.
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The nanoTime suffix keeps pictures from separate scans in one run from overwriting each
        // other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + System.nanoTime() + ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    private MainActivity openMain() throws Exception {
        login();
        // The camera permission is granted on the application shadow before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start(MainActivity.class);
        // The main screen loads the company asynchronously, and getProviderID reads "0" until
        // then; the asset test builds its link from the real ID.
        waitFor("the company", () -> !"0".equals(EweiDeskInfo.getProviderID()));
        return main;
    }

    /** "+" → scan → the album picture; returns the scanner after it has read the picture. */
    private CaptureActivity scan(MainActivity main, String text) throws Exception {
        click(main, R.id.mian_title_add);
        click(main.getmAddPop().getContentView().findViewById(R.id.main_pop_add_scan));
        // The main screen's request to the scanner is kept so the scanner's result can later be
        // delivered under it.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        CaptureActivity scanner = startNext(main, CaptureActivity.class);
        click(scanner, R.id.ll_capture_crop_album);
        Intent album = shadowOf(scanner).peekNextStartedActivityForResult().intent;
        // Peeking only reads the album request; this call also takes it off the scanner's queue of
        // started activities.
        shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Stands in for the user picking the picture: the scanner receives RESULT_OK with the file
        // URI as data.
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture(text)));
        // On a decoded code the scanner finishes with a result; on a picture without one it shows
        // the toast checked in the last test and stays open. Waiting for either covers both
        // outcomes.
        waitFor("the picture read", () -> scanner.isFinishing() || "未识别到二维码".equals(ShadowToast.getTextOfLatestToast()));
        if (scanner.isFinishing()) {
            // A finished activity's result is not routed to its caller here, so the scanner's
            // result code and intent are passed to the main screen by hand.
            shadowOf(main).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        }
        return scanner;
    }

    @Test
    public void scannedLinkOpensInTheBrowser() throws Exception {
        MainActivity main = openMain();
        CaptureActivity scanner = scan(main, "https://example.com/help?id=42");
        // The URL comes back unchanged in the "scanInfo" extra, and the main screen then starts
        // ACTION_VIEW on the same URI.
        assertEquals("https://example.com/help?id=42", shadowOf(scanner).getResultIntent().getStringExtra("scanInfo"));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/help?id=42"), browser.getData());
    }

    @Test
    public void scannedTextIsShownInADialog() throws Exception {
        MainActivity main = openMain();
        scan(main, "SN-2024-0001 打印机");
        // the dialog sets its title on the next layout pass
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Any shown dialog counts if it is still showing and its window holds the scanned text.
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d.isShowing() && findText(d.getWindow().getDecorView(), "SN-2024-0001 打印机") != null;
        }
        assertTrue(shown);
    }

    @Test
    public void scannedAssetOfThisCompanyNeedsTheAssetLicence() throws Exception {
        MainActivity main = openMain();
        // the company has no asset licence (the app never loads one), so its asset codes are refused
        scan(main, "https://assets.example.com/#/outside_access/asset?providerId=" + EweiDeskInfo.getProviderID() + "&uuid=pr-7");
        // The refusal arrives as a toast after the server round trip, so it is awaited rather than
        // read at once.
        waitFor("the refusal", () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // neither the asset screen nor the browser opens (the system's permission requests aside)
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            // The loop drains the main screen's queue, and every entry must be a permission
            // request; an asset screen or ACTION_VIEW intent would fail here.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
        }
    }

    @Test
    public void pictureWithoutACodeKeepsTheScannerOpen() throws Exception {
        MainActivity main = openMain();
        CaptureActivity scanner = scan(main, "");
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        // The scanner stays open after a blank picture, so the user can try another.
        assertTrue(!scanner.isFinishing());
    }
}
