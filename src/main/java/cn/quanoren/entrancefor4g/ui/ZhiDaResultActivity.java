/*
 * Reads the matches from the intent and lists their titles in a plain ArrayAdapter. Tapping a
 * title opens that match's url in WebActivity, and the back button finishes.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.ZhidaListBean;

/**
 * The result list of a direct search (Goto answered with several matches): the matches handed in as
 * the extra "zhida", each opening its page in WebActivity.
 */
public class ZhiDaResultActivity extends AppCompatActivity {
    /**
     * Kept as a field so the click listener can map a row position back to its url.
     */
    private List<ZhidaListBean> zhidaListBeans;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhida_result);
        // The caller must send a Serializable List<ZhidaListBean> under "zhida". The cast is
        // unchecked, and a missing extra gives null, which the loop below cannot iterate.
        zhidaListBeans = (List<ZhidaListBean>) getIntent().getSerializableExtra("zhida");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.zhida_title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Titles are copied in list order, so row positions index zhidaListBeans directly; tapping
        // row 2 opens zhidaListBeans.get(2).
        List<String> titles = new ArrayList<>();
        for (ZhidaListBean bean : zhidaListBeans) {
            titles.add(bean.getTitle());
        }
        ListView list = (ListView) findViewById(R.id.zhida_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ZhiDaResultActivity.this, WebActivity.class);
                // The match's url is handed over under "url".
                intent.putExtra("url", zhidaListBeans.get(position).getUrl());
                startActivity(intent);
                // Called right after startActivity so this slide replaces the default transition
                // for the launch.
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }
        });
    }
}
