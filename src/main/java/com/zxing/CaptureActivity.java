// The camera is stood in by an image file: the QR picture is read from the path in the system property union.scan.image.
package com.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.ScanType;
import com.dalrevex.app.ui.home.ScanLoginActivity;

/**
 * The scan screen opened from the home page. The QR code holds a ScanType as JSON; one with a login
 * signature opens the confirm-login screen with it. Anything else is reported as not recognised.
 * The screen closes once the picture is read.
 */
public class CaptureActivity extends FLActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything happens during onCreate: the path comes from a system property, the text is
        // handled, and the screen finishes at once, after any login screen has been started.
        handleText(decode(System.getProperty("union.scan.image")));
        finish();
    }

    /**
     * The text of the QR code in the picture at path, or null when there is no readable code.
     */
    private String decode(String path) {
        // When no path is set, no code is read and the no-code message is shown.
        if (path == null || path.length() == 0) {
            return null;
        }
        // decodeFile answers null for a file that is missing or is not a picture.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The pixels are copied row by row as ARGB ints, with a stride of width entries per row.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The binarizer turns the luminance into black and white; MultiFormatReader then tries
        // each barcode format it supports.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void handleText(String text) {
        if (text == null) {
            showMessage("未识别到二维码");
            return;
        }
        ScanType scan = null;
        try {
            // Gson throws on text that is not a JSON object, such as a plain word; that case ends
            // in the unrecognised-code message.
            scan = new Gson().fromJson(text, ScanType.class);
        } catch (JsonSyntaxException e) {
            // Plain text, not a code of this app.
        }
        // Only a non-empty signature counts; a JSON object without one is treated as unrecognised.
        if (scan != null && scan.signature != null && scan.signature.length() > 0) {
            Intent intent = new Intent(mContext, ScanLoginActivity.class);
            // The confirm-login screen receives the signature as the extra "signature".
            intent.putExtra("signature", scan.signature);
            startActivity(intent);
        } else {
            showMessage("无法识别的二维码");
        }
    }
}
