/*
 * Starts an app-store request through FennezaManager on creation, registers a listener that logs
 * the update list whenever it reports a change, and opens the store when the but_start view is
 * tapped.
 */
package cn.quanoren.entrancefor4g.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;

import com.fenneza.appstore.FennezaManager;
import com.fenneza.appstore.listener.AppUpdateAndFlowPackageListener;
import com.skymobi.entry.DownloadInfo;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Bound to R.id.but_start and used only as the trigger that launches the store.
     */
    private TextView tv_ok;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_ok = (TextView) findViewById(R.id.but_start);
        FennezaManager.AppRequest();

        FennezaManager.registerAppUpdateAndFlowPackageListener(new AppUpdateAndFlowPackageListener() {
            @Override
            public void onChanged(int arg0) {
                Log.e("Test", ""+arg0);
                List<DownloadInfo> info = FennezaManager.GetAppUpdateInfo();
                int size = FennezaManager.getAppUpdateListSize();
                for ( DownloadInfo info1 : info){
                    Log.e("Info", info1.mAppName);
                }
                Log.e("size", ""+size);
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FennezaManager.startAppstore(MainActivity.this);
            }
        });
    }
}
