/*
 * Shows eight generated text items in a horizontally scrolling RecyclerView and pops a toast with
 * the position of whichever item is tapped. The list is handed to RecycleViewAdapter, and clicks
 * come back through the adapter's own OnItemClickListener interface.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.RecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleActivity extends Activity {
    private RecyclerView recyclerView;
    private List<String> mDataset;
    private RecycleViewAdapter mAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2222);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);

        //初始化数据
        mDataset = new ArrayList<String>();
        // The labels end in their own index, 0 to 7, so each item's suffix matches the position
        // the click toast later reports.
        for (int i = 0; i < 8; i++) {
            mDataset.add("asd" + i);
        }

        // 设置RecyclerView的布局样式信息，这里是LinearLayoutManager也是默认的，方向为水平
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this);
        // This replaces the manager's vertical default, so the items are laid out and scroll
        // sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);


        //创建adapter，将数据源传进去，最后设置到RecyclerView中
        mAdapter = new RecycleViewAdapter(mDataset);
        recyclerView.setAdapter(mAdapter);

        //给RecyclerView中的item添加点击监听事件
        //实际上RecyclerView并没有提供点击监听器的回调接口，这里利用回调接口进行了封装，作用就是为了添加item的监听事件
        mAdapter.setOnItemClickListener(new RecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Concatenating with "" turns the int into a String, so the CharSequence overload
                // of makeText is called rather than the one that takes a string resource id. For
                // example, tapping the third item shows "2".
                Toast.makeText(RecycleActivity.this,""+position,Toast.LENGTH_SHORT).show();
            }
        });



    }


}
