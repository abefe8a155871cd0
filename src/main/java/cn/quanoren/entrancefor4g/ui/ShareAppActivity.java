/*
 * Shows a fixed list of five share targets, each with a name and a drawable icon, in a ListView.
 * addData builds the ShareBean list, and a QuickAdapter subclass binds each bean's name and icon
 * into the share_item row layout. The list is then handed to the adapter with addAll. The
 * lifecycle overrides only call super. The options menu is reported as created without inflating
 * any resource, and action_settings is consumed without doing anything.
 */
package cn.quanoren.entrancefor4g.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareAppActivity extends Base2Activity {
    private Toolbar mToolbar;
    private ListView share_list;
    private QuickAdapter<ShareBean> adapter;
    private List<ShareBean> list_share;
    private String pageUrl = "http://www.baidu.com/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        share_list = (ListView) findViewById(R.id.share_list);
        // This must run before addAll below, because addData is what creates list_share in the
        // first place.
        addData();
        // convert is the only binding step. For each row it sets the title text and icon on that
        // row's helper, using the chained setters.
        adapter = new QuickAdapter<ShareBean>(this, R.layout.share_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShareBean item) {

                helper.setText(R.id.tv_title, item.getShare_name())
                        .setImageResource(R.id.img_menu,item.getShare_icon());
            }
        };
        share_list.setAdapter(adapter);
        // The data goes in after the adapter is attached to the ListView, so the rows come from
        // the adapter's own list rather than from list_share directly.
        adapter.addAll(list_share);

    }
    /**
     * The insertion order is the display order: five entries at positions 0 to 4, each pairing a
     * label with its drawable id.
     */
    private void addData() {
        list_share = new ArrayList<ShareBean>();


        ShareBean sba = new ShareBean();
        sba.setShare_name("微信好友");
        sba.setShare_icon(R.drawable.umeng_socialize_wechat);
        list_share.add(sba);
        ShareBean sb1 = new ShareBean();
        sb1.setShare_name("朋友圈");
        sb1.setShare_icon(R.drawable.umeng_socialize_wxcircle);
        list_share.add(sb1);
        ShareBean sb2 = new ShareBean();
        sb2.setShare_name("新浪微博");
        sb2.setShare_icon(R.drawable.umeng_socialize_sina_on);
        list_share.add(sb2);
        ShareBean sb3 = new ShareBean();
        sb3.setShare_name("QQ好友");
        sb3.setShare_icon(R.drawable.umeng_socialize_qq_on);
        list_share.add(sb3);
        ShareBean sb4 = new ShareBean();
        sb4.setShare_name("QQ空间");
        sb4.setShare_icon(R.drawable.umeng_socialize_qzone_on);
        list_share.add(sb4);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown, but nothing is inflated here, so this activity
        // contributes no items to it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
