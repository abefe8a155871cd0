// Stand-in for the zxing QR scanner screen, written for this project: no camera here, it closes at once
// (its one caller starts it without asking for a result).
package zxing;

import android.app.Activity;
import android.os.Bundle;

public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
