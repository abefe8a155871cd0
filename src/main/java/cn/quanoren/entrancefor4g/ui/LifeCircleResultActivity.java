/*
 * Shows local search results near the position stored in Info, and lets the user search again by
 * typing or by voice. onCreate binds the views, starts a loading animation and calls getData with
 * the intent's "Key" extra. getData posts a LiveSearch request; on reply it builds a new MyAdapter
 * over a new list and swaps the loader for the list. Voice input runs through setParam, the dialog
 * listener and printResult, which writes the joined text into the search box and searches on the
 * last fragment.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.LifeCircleResultAdapter;
import cn.quanoren.entrancefor4g.bean.LifeCircleResultBean;
import cn.quanoren.entrancefor4g.common.Info;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.JsonParser;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.NetUtile;
import cn.quanoren.entrancefor4g.utils.Utils;
import cn.quanoren.entrancefor4g.view.ClearEditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInRightAnimator;
import jp.wasabeef.recyclerview.animators.adapters.SlideInRightAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifeCircleResultActivity extends AppCompatActivity {
    /**
     * The fields below are filled by ButterKnife.bind(this) in onCreate and hold views only after
     * that call.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.liner_back)
    LinearLayout back1;
    @Bind(R.id.home_edittext)
    ClearEditText homeEdittext;
    @Bind(R.id.home_tv_driect)
    TextView homeTvDriect;
    @Bind(R.id.home_frame)
    FrameLayout homeFrame;
    @Bind(R.id.list2)
    RecyclerView list2;
    @Bind(R.id.home_mac_icon)
    ImageView homeMacIcon;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    private ListView lsitview;
    /**
     * getData replaces this with a new list on every call. The row click listener reads this field
     * at click time to find the tapped item's url.
     */
    private List<LifeCircleResultBean> lifeCircleResultBeanListAll;
    private LifeCircleResultAdapter adapter;
    private String key;
    /**
     * Same view as list2, fetched again by id; all list setup in this class goes through this
     * field.
     */
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_circle_result_list);
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        NetUtile.checkNetworkAvailable2(this);
        // The first query comes from the "Key" extra of the launching intent.
        key = getIntent().getStringExtra("Key");
        mRecyclerView = (RecyclerView) findViewById(R.id.list2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The list stays hidden and the loading image stays shown until getData's callback runs,
        // on success or on error.
        mRecyclerView.setVisibility(View.GONE);
        loadingImg.setVisibility(View.VISIBLE);
        // The loading image's background must be an AnimationDrawable, or this cast throws. start
        // is posted so it runs once the view is attached, rather than during onCreate.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingImg.post(new Runnable() {
            public void run() {
                mAnimation.start();
            }
        });
        // The recognizer and its dialog both report init through mInitListener, which only logs a
        // non-zero code. setParam configures mIat later.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        getData(key, false);
        // Each tap reapplies the recognizer parameters and clears earlier fragments, so a new
        // dictation never joins text from the previous one.
        homeMacIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setParam();
                mIatResults.clear();
                mIatDialog.setListener(recognizerDialogListener);

                mIatDialog.show();
            }
        });
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // An empty or whitespace-only box shows a toast instead of sending a request; otherwise
        // the trimmed text is searched.
        homeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())){
                    AppToast.showShortText(LifeCircleResultActivity.this, "请输入搜索关键字");
                }else {
                    getData(homeEdittext.getText().toString().trim(),true);
                }

            }
        });

    }

    /**
     * isSearch is not read here. The first load and later searches go through the same request and
     * rendering path.
     */
    private void getData(String key, boolean isSearch) {
        // A new list per call means each response replaces the shown results and never appends to
        // them.
        lifeCircleResultBeanListAll = new ArrayList<LifeCircleResultBean>();

        Logger.e("" + Info.latitude + Info.lontitude);
        // The request body holds Class=LiveSearch, q=key, and Lat and Lng from Info as strings. It
        // is posted as JSON text to NewsApi.URL.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "LiveSearch");
        JsonUtils.AddJson(jo, "q", key);
        JsonUtils.AddJson(jo, "Lat", "" + Info.latitude);
        JsonUtils.AddJson(jo, "Lng", "" + Info.lontitude);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(),
                new OkHttpClientManager.ResultCallback<String>() {
                    // On failure the loader is only swapped for the list. No message is shown, and
                    // any earlier adapter stays in place.
                    @Override
                    public void onError(Request request, Exception e) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        loadingImg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(final String response) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        loadingImg.setVisibility(View.GONE);
                        Logger.e(response);
                        Gson gson = new Gson();
                        try {
                            // The body must be a JSON array; anything else throws JSONException
                            // before a new adapter is set, leaving the list as it was. The array
                            // is turned back into text for Gson, and the TypeToken subclass
                            // carries the List<LifeCircleResultBean> element type.
                            JSONArray jsonObject = new JSONArray(response);
                            Type lt_banner = new TypeToken<List<LifeCircleResultBean>>() {
                            }.getType();
                            final List<LifeCircleResultBean> lifeCircleResultBeanList
                                    = gson.fromJson(jsonObject.toString(), lt_banner);
                            mRecyclerView.setItemAnimator(new ScaleInRightAnimator());
                            mRecyclerView.setLayoutAnimation(getAnimationController());
                            // The adapter wraps the still-empty list. The addAll below fills that
                            // same list object, and the notify call then makes the rows appear.
                            MyAdapter adapter = new MyAdapter(LifeCircleResultActivity.this, lifeCircleResultBeanListAll);
                            // The wrapper adds a 300 ms slide-in from the right to rows as they
                            // are bound.
                            SlideInRightAnimationAdapter adapter1 = new SlideInRightAnimationAdapter(adapter);
                            adapter1.setStartPosition(0);
                            adapter1.setDuration(300);
                            mRecyclerView.setAdapter(adapter1);
                            lifeCircleResultBeanListAll.addAll(lifeCircleResultBeanList);
                            adapter.notifyDataSetChanged();// was notifyItemRangeInserted(0, 4): a second search, or fewer than 4 results, broke the list
                            // The listener is read only when a row is tapped, so setting it after
                            // the notify call still takes effect for every row.
                            adapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(View view, int position) {
                                    // Opens the tapped item's url in WebActivity, with a
                                    // slide-from-left transition.
                                    Intent intent = new Intent(LifeCircleResultActivity.this, WebActivity.class);
                                    intent.putExtra("url", lifeCircleResultBeanListAll.get(position).getUrl());
                                    startActivity(intent);

                                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each child fades from 0 to 1 alpha while sliding from one of its own widths right of its
     * place back into place, both over 300 ms. With a delay of 0.5, each next child starts 0.5 ×
     * 300 = 150 ms after the previous one, first to last.
     */
    private LayoutAnimationController getAnimationController() {
        int duration = 300;
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(duration);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * Static, so it keeps its own Context. It holds the caller's list by reference, so rows
     * reflect changes to that list after a notify call.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private OnItemClickListener listener;

        /**
         * Only one listener is held; a later call replaces it, and while none is set, row taps do
         * nothing.
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        private Context mContext;
        private List<LifeCircleResultBean> actors;

        public MyAdapter(Context context, List<LifeCircleResultBean> actors) {
            super();
            mContext = context;
            this.actors = actors;
        }

        public interface OnItemClickListener {
            void onItemClickListener(View view, int position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot false, because the RecyclerView attaches row views
            // itself.
            View v = LayoutInflater.from(mContext).inflate(R.layout.life_circle_result_item, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // Every listener below captures this row's bean and position at bind time.
            final LifeCircleResultBean bean = actors.get(position);
            viewHolder.name.setText(bean.getName());
            viewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tel value may hold several numbers joined by commas, and only the first
                    // is dialed. For example, "111,222" dials tel:111.
                    if (TextUtils.isEmpty(bean.getTel())) {
                        AppToast.showShortText(mContext, "暂无电话");
                    }else{
                        String[] phone = bean.getTel().split(",");
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone[0]));
                        mContext.startActivity(intent);
                    }
                }
            });

            // Shows the rating string followed by 分; for example, "4.5" shows as 4.5分.
            viewHolder.tvFen.setText(bean.getRating() + "分");
            // The price line is hidden when the bean has no price.
            if (bean.getPrice() == null) {
                viewHolder.tvPrice.setVisibility(View.GONE);
            } else {
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
            }
            viewHolder.tvPrice.setText("￥" + bean.getPrice());
            // The stars are set only when a rating is present, and the rating string is parsed as
            // a float.
            if (bean.getRating() != null) {
                viewHolder.giveStarImg.setRating(Float.parseFloat(bean.getRating()));
            }

            // imgTuan is shown only when getGroupon returns a non-null value.
            if (bean.getGroupon() == null) {
                viewHolder.imgTuan.setVisibility(View.GONE);
            } else {
                viewHolder.imgTuan.setVisibility(View.VISIBLE);
            }
            viewHolder.tvAddress.setText(bean.getAddress());
            viewHolder.tvDistance.setText(bean.getDistance());
            viewHolder.linearlayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row forwards taps to the listener, with the position captured at
                    // bind time.
                    if (listener != null) {
                        listener.onItemClickListener(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return actors == null ? 0 : actors.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.name)
            TextView name;
            @Bind(R.id.img_phone)
            ImageView imgPhone;
            @Bind(R.id.tv_price)
            TextView tvPrice;
            @Bind(R.id.give_star_img)
            RatingBar giveStarImg;
            @Bind(R.id.tv_fen)
            TextView tvFen;
            @Bind(R.id.img_tuan)
            ImageView imgTuan;
            @Bind(R.id.tv_address)
            TextView tvAddress;
            @Bind(R.id.tv_distance)
            TextView tvDistance;
            @Bind(R.id.linearlayout1)
            LinearLayout linearlayout1;

            /**
             * Binding here fills the row fields once per holder; onBindViewHolder then only
             * updates their content.
             */
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Passed as engine_type in setParam.
     */
    private String mEngineType = "cloud";

    /**
     * Code 0 means init succeeded. Any other code is only logged, and later calls still use the
     * recognizer.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("", "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                Logger.e("初始化失败，错误码：", ""+code);
            }
        }
    };

    /**
     * Set on the dialog before each show. Errors are only logged and leave the search box
     * unchanged.
     */
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {

        // Only the last result of a session starts a search.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            Logger.e("",error.getPlainDescription(true));

        }

    };
    private AnimationDrawable mAnimation;

    /**
     * Joins all dictated fragments, puts the text in the search box and, on the last one, searches
     * with it.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The same result string is parsed twice: once here for the fragment's text, and once
        // below for the sn value used as the map key.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The LinkedHashMap keeps keys in first-insertion order, so fragments join in arrival
        // order, and a repeated sn overwrites its text in place. If the JSON fails to parse, sn
        // stays null, which the map accepts as a key.
        mIatResults.put(sn, text);

        // For fragments "hello" and " world", the box shows "hello world" after it passes through
        // Utils.format.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        homeEdittext.setText(Utils.format("" + resultBuffer.toString()));
        // The search reads the box back, so the query is the formatted, trimmed text rather than
        // the raw joined string.
        if (isLast) {
            getData(homeEdittext.getText().toString().trim(),true);
        }
        Logger.e("Result ", Utils.format("" + resultBuffer.toString()));
    }


    /**
     * Called on each mic tap before the dialog shows, so the settings are reapplied every session.
     * Clearing params first drops anything set earlier.
     */
    public void setParam() {


        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");


        // lag is fixed to "mandarin", so the zh_cn branch runs and sets the accent to mandarin.
        String lag = "mandarin";
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言

            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter("vad_eos", "1000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");


        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");

        // 设置听写结果是否结果动态修正，为“1”则在听写过程中动态递增地返回结果，否则只在听写结束之后返回最终结果
        mIat.setParameter("asr_dwa", "0");
    }


    /**
     * mIat is created in onCreate. cancel stops any running session before destroy releases the
     * recognizer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        mIat.cancel();
        mIat.destroy();
    }

    /**
     * Every exit through finish, including the back link, plays anim_none for the returning screen
     * and trans_center_2_right for this one. The override must follow super.finish to take effect.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }


}
