/*
 * Shows a guide by handing two drawables and an inflated closing view to GuideContoler. Tapping
 * the closing view leaves the guide, and the destination depends on whether the launching screen
 * passed a Center extra.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.ui.activity_yi.FragmentMyCenterShow;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.view.Guide.GuideContoler;

import com.bumptech.glide.Glide;

public class GuideMainActivity extends AppCompatActivity {

    private String Center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admain);
        Center = getIntent().getStringExtra("Center");
        initViewPager();
    }

    private void initViewPager() {
        GuideContoler contoler = new GuideContoler(GuideMainActivity.this);
        View view = LayoutInflater.from(GuideMainActivity.this).inflate(R.layout.ad_page_four, null);
        ImageView img = (ImageView) view.findViewById(R.id.imgview_four);
        contoler.initImg(new int[]{R.drawable.guide_01, R.drawable.guide_02}, view);
        // The closing view's image is loaded through Glide from a drawable resource, using the
        // application context rather than the activity.
        Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.guide_03)).into(img);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent;
                // With no Center extra, or an empty one, the Guider flag is stored as true and the
                // main tab screen opens; otherwise FragmentMyCenterShow opens. Both paths finish
                // the guide.
                if (TextUtils.isEmpty(Center)) {
                    SPUtils.put(GuideMainActivity.this, "Guider", true);
                    intent = new Intent(GuideMainActivity.this, MainActivity_Tab_1.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(GuideMainActivity.this, FragmentMyCenterShow.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
