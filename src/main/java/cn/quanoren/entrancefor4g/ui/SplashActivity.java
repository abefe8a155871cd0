/*
 * Splash screen that stores the screen size in Info and then picks a route. If the activity is not
 * the task root it closes at once. If the network is up and the "Guider" flag is set, it shows the
 * cached splash bitmap, runs a two-second animation that leads to the main tab screen, and
 * meanwhile fetches the splash image list. A new image is downloaded only when nothing is cached
 * or the cached URL differs. If the flag is not set it opens the guide, and when offline it shows
 * the cached image and moves on after 2000 ms. The download thread hands its bitmap and URL to
 * mHandler through the bigImgUrl and biamap fields.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.common.Info;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ConnectionDetector;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.NetUtile;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载窗的实现类
 *
 */
public class SplashActivity extends Activity implements View.OnClickListener {

    private ConnectionDetector conDetector;
    private static final String online = "http://news.example";
    private ImageView img;
    private AlphaAnimation alp_anim;
    private String bigImgUrl;
    private Bitmap biamap;
    /**
     * Message 12 opens the main tab screen and finishes the splash, so Back does not return here.
     * Both the animation-end path and the offline path post 12.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    Intent it = new Intent(SplashActivity.this, MainActivity_Tab_1.class);
                    SplashActivity.this.startActivity(it);
                    SplashActivity.this.finish();
                    break;
            }
        }
    };
    /**
     * Message 13 opens the same main screen but leaves the splash running.
     */
    private Handler nyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    Intent it = new Intent(SplashActivity.this, MainActivity_Tab_1.class);
                    SplashActivity.this.startActivity(it);
                    break;
            }
        }
    };

    /**
     * Called when the activity is first created.
     */

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width and height go into static Info fields, so they remain readable after this activity
        // finishes.
        Info.widthPixels = dm.widthPixels;
        Info.heightPixels = dm.heightPixels;
        setContentView(R.layout.index);
        conDetector = new ConnectionDetector(this);
        img = (ImageView) findViewById(R.id.img);
        // When this activity is not the root of its task, it closes immediately and none of the
        // routing below runs.
        if (!isTaskRoot()) {
            finish();
        } else {
            if (NetUtile.isNetWorkAvailable(this)) {
                // The default false sends a first run, where the key is absent, to the guide
                // screen. The Boolean cast requires the stored value to be a boolean.
                if ((Boolean) SPUtils.get(SplashActivity.this, "Guider", false)) {
                    // 获取默认加载页
                    if (ACache.get(SplashActivity.this).getAsBitmap("splash") != null) {
                        img.setImageBitmap(ACache.get(SplashActivity.this).getAsBitmap("splash"));
                    }
                    // The animation alone drives navigation; net() runs alongside it, and the move
                    // to the main screen does not wait for any download.
                    start_anim(img);
                    net();
                } else {
                    Intent it = new Intent(SplashActivity.this, GuideMainActivity.class);
                    startActivity(it);
                    finish();
                }
            } else {
                // Offline, a missing cache yields null, which is passed straight to the image
                // view; the log line records which case happened.
                Bitmap loading_bitmap = ACache.get(SplashActivity.this).getAsBitmap("splash");
                img.setImageBitmap(loading_bitmap);
                Logger.e(loading_bitmap==null ? "NUll" : "NOT null");
                // The 2000 ms delay matches the animation length used on the online path.
                myHandler.sendEmptyMessageDelayed(12, 2000);
            }
        }
    }

    private void net() {
        JSONObject jo = new JSONObject();
        // The request body is the JSON object {"Class":"SplashImg"}.
        JsonUtils.AddJson(jo, "Class", "SplashImg");
        OkHttpClientManager.postAsyn(NewsApi.URL,jo.toString(),new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                try {
                    String result = response;
                    JSONArray jsA = new JSONArray(result);
                    for (int i = 0; i < jsA.length(); i++) {
                        JSONObject jo = (JSONObject) jsA.get(i);
                        // bigImgUrl is overwritten on each pass, so once the loop ends the field
                        // holds the last element's "M" value for mHandler to read.
                        bigImgUrl = jo.getString("M");

                        // A download starts only when there is no cached bitmap or the cached URL
                        // differs from this one; otherwise the cached image is kept.
                        if (ACache.get(SplashActivity.this).getAsBitmap("splash") == null ||
                                !ACache.get(SplashActivity.this).getAsString("splash_url").equals(bigImgUrl)) {
                            Logger.e("splash");
                            // The anonymous Runnable needs a final copy, because the field keeps
                            // changing as the loop continues.
                            final String finalBigImgUrl = bigImgUrl;
                            // The download runs on its own thread, and its result reaches the UI
                            // through mHandler, which was created on the main thread.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        biamap = Utils.getBitmap(finalBigImgUrl);
                                        mHandler.sendEmptyMessage(0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any message triggers this, whatever its what value. It saves the bitmap and URL under the
     * "splash" and "splash_url" keys that onCreate and net() read, so the next launch shows the
     * new image.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ACache.get(SplashActivity.this).put("splash", biamap);
            ACache.get(SplashActivity.this).put("splash_url", bigImgUrl);
            // The splash may have closed before the image came: Glide refuses a destroyed activity.
            if (isFinishing()) {
                return;
            }
            // Glide loads the image again from the URL rather than using biamap, and caches both
            // the source and the transformed result on disk.
            Glide.with(SplashActivity.this).load(bigImgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
        }
    };

    private void start_anim(ImageView img) {
        // Alpha runs from 1 to 1, so nothing visibly fades; the animation works only as a
        // two-second timer.
        alp_anim = new AlphaAnimation(1, 1);
        alp_anim.setDuration(2000);
        alp_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation arg0) {
                // 20 ms after the animation ends, message 12 opens the main screen and closes the
                // splash.
                myHandler.sendEmptyMessageDelayed(12, 20);
            }
        });
        img.startAnimation(alp_anim);
    }


    @Override
    public void onClick(View v) {
        // There is only a default branch, so clicks do nothing here.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
