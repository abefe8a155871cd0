/*
 * Sets the title, shows the app name followed by the installed version, and finishes on the back
 * button.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;

/**
 * 关于我们: the app's name and installed version over a short description; opened from the personal centre.
 */
public class AboutUsActivity extends TranslucentBarBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.about_title);
        // Empty by default, so a failed lookup shows only the app name. A versionName x appends "
        // Vx".
        String version = "";
        try {
            version = " V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, so NameNotFoundException is only logged
            // and the screen still opens.
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + version);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
