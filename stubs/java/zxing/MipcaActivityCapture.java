// Stand-in for the zxing QR scanner screen, written for this project: no camera here, it returns the text a test hands it.
package zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MipcaActivityCapture extends Activity {

    private static String scanned;

    /** A test's own call: the next scan reads this text. */
    public static void handTextForTest(String text) {
        scanned = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = scanned;
        scanned = null;
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
