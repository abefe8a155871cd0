/*
 * Shows one article fetched by id. onCreate binds the views, starts the loading animation once its
 * view is attached and hands the intent's "ID" extra to getData. getData posts a JSON body naming
 * the class "ZmtArticleInfo" and that ArticleId. The asynchronous reply hides the spinner, then
 * either toasts the server's "msg" when "ArticleId" is absent, or maps the reply with Gson onto
 * ZMTDetailsBean, fills the text views and both images, and only then reveals the content area.
 * finish is overridden so each call to it, the title bar's back view included, plays the slide-out
 * transition.
 */
package cn.quanoren.entrancefor4g.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.ZMTDetailsBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One self-media article ("ZmtArticleInfo"), opened with the extra "ID" (its ArticleId) from the
 * public feed, the subscriptions feed and the account pages: title, account, date, views, title
 * image and text.
 */
public class ZimeiTiDetailsActivity extends AppCompatActivity {

    private ImageView loadingImg;
    /**
     * Article container, made visible only after a reply has been parsed and every field set.
     */
    private View content;
    private TextView tvNewstitle;
    private ImageView imgHead;
    private TextView tvNewsEditor;
    private TextView tvNewsTimer;
    private TextView tvNewscate;
    /**
     * Title image; removed from the layout when the reply has no title image, otherwise loaded by
     * Glide.
     */
    private ImageView tvNewsImg;
    private TextView tvNewscontent;
    private AnimationDrawable mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zimei_ti_details);
        loadingImg = (ImageView) findViewById(R.id.loading_img);
        content = findViewById(R.id.relative_content);
        tvNewstitle = (TextView) findViewById(R.id.tv_newstitle);
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvNewsEditor = (TextView) findViewById(R.id.tv_news_editor);
        tvNewsTimer = (TextView) findViewById(R.id.tv_news_timer);
        tvNewscate = (TextView) findViewById(R.id.tv_newscate);
        tvNewsImg = (ImageView) findViewById(R.id.tv_news_img);
        tvNewscontent = (TextView) findViewById(R.id.tv_newscontent);
        ((TextView) findViewById(R.id.title_tv)).setText(getResources().getString(R.string.zmt_details_title));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast throws ClassCastException if the layout gives loadingImg any background other
        // than an AnimationDrawable.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        // Started through post so it runs after the view is attached; an AnimationDrawable started
        // directly in onCreate may show only its first frame.
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        getData(getIntent().getStringExtra("ID"));
    }

    /**
     * Results arrive only through the callback below, which drives every view change after the
     * spinner.
     */
    private void getData(String id) {
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "ZmtArticleInfo");
        JsonUtils.AddJson(jo, "ArticleId", id);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the content area stays hidden, so only the title bar and the toast
                // remain.
                loadingImg.setVisibility(View.GONE);
                AppToast.showShortText(ZimeiTiDetailsActivity.this, "加载失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                // Closed before the answer: Glide refuses a destroyed activity.
                if (isFinishing()) {
                    return;
                }
                Logger.e(response);
                loadingImg.setVisibility(View.GONE);
                try {
                    JSONObject j = new JSONObject(response);
                    // A reply without "ArticleId" is an error whose text sits in "msg"; if "msg"
                    // is missing too, getString throws and the catch below swallows it.
                    if (!j.has("ArticleId")) {
                        AppToast.showShortText(ZimeiTiDetailsActivity.this, j.getString("msg"));
                        return;
                    }
                    ZMTDetailsBean details = new Gson().fromJson(response, ZMTDetailsBean.class);
                    tvNewstitle.setText(details.getTitle());
                    tvNewsEditor.setText(details.getAccountName());
                    tvNewsTimer.setText(details.getCreateDate());
                    // The view count is joined with the suffix, so a count of 12 shows as "12浏览".
                    tvNewscate.setText(details.getView() + "浏览");
                    tvNewscontent.setText(details.getContent());
                    // The account avatar is cropped to a circle and shows ic_loading until it
                    // arrives.
                    Glide.with(ZimeiTiDetailsActivity.this).load(details.getHeadImage())
                            .placeholder(R.drawable.ic_loading)
                            .bitmapTransform(new CropCircleTransformation(ZimeiTiDetailsActivity.this))
                            .into(imgHead);
                    // isEmpty covers both null and "", so a missing title image removes the view
                    // instead of leaving a placeholder.
                    if (TextUtils.isEmpty(details.getTitleImage())) {
                        tvNewsImg.setVisibility(View.GONE);
                    } else {
                        Glide.with(ZimeiTiDetailsActivity.this).load(details.getTitleImage())
                                .placeholder(R.drawable.ic_loading).into(tvNewsImg);
                    }
                    // Revealed last, so a JSONException thrown above leaves the content hidden
                    // with the spinner already gone.
                    content.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    // Parse errors are only printed; the user gets no toast for them.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the pair applies to this close: the screen beneath uses
        // anim_none while this one leaves with trans_center_2_right.
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
