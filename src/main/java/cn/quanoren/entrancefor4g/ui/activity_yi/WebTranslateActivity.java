package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;

/**
 * 如何提现: the withdrawal rules page that the withdraw screen's top-right link opens.
 */
public class WebTranslateActivity extends TranslucentBarBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_translate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.tixian_how_title);
        ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, "<p>" + getString(R.string.tixian_how_text) + "</p>",
                "text/html", "utf-8", null);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
