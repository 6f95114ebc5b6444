// Stand-in replacement for the zxing helper library's EncodeHandler (not served here); written
// from the app's calls. The QR code itself is made by zxing core's QRCodeWriter.
package google.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.EncodeHintType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import google.zxing.activity.Callback;

public class EncodeHandler {

    /**
     * Encodes content as a black-on-white QR code about size pixels square and hands it to the
     * callback on the calling thread. Content that cannot be encoded (such as empty text) is
     * logged and the callback is not called.
     */
    public static void createQRCode(String content, int size, Callback<Bitmap> callback) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            Log.e("EncodeHandler", "cannot encode a QR code", e);
            return;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        callback.onEvent(bitmap);
    }
}
