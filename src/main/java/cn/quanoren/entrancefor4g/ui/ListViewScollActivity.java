/*
 * Shows a pull-to-refresh list of text rows and manages a back-to-top button over it. initView
 * wires it all up: the adapter wraps titleArray, two scroll listeners toggle the button from
 * scroll state and direction, and the refresh listener sends pull-down to refreshContent and
 * pull-up to loadMoreData. Both refresh paths change titleArray in place after a one-second delay,
 * notify the adapter and end the refresh indicator. The two scroll listeners share scrollFlag and
 * lastVisibleItemPosition, and one of them sits on an XListView that is hidden at start. Tapping
 * the button, or finishing a load, scrolls back to row 0.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.MyAdapter;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.view.xlist.XListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListViewScollActivity extends Activity implements View.OnClickListener {
    /**
     * Built once over titleArray; later data changes only call notifyDataSetChanged on it rather
     * than replacing it.
     */
    private MyAdapter adapter;
    /**
     * Found in the layout but set GONE in initView, yet it still gets its own scroll listener
     * writing the shared fields below.
     */
    private XListView listView;
    private PullToRefreshListView pullList;
    /**
     * Back-to-top button; its visibility is the only UI state the scroll listeners change.
     */
    private Button toTopBtn;
    /**
     * True only while a finger is dragging (TOUCH_SCROLL). onScroll checks direction only then, so
     * flings and idle layout passes never flip the button.
     */
    private boolean scrollFlag = false;
    /**
     * First visible row index stored at the last detected direction change; onScroll compares the
     * new index against it to tell direction.
     */
    private int lastVisibleItemPosition = 0;
    /**
     * Backing data for the adapter, changed in place by getTitleDatas, refreshContent and
     * loadMoreData.
     */
    List<String> titleArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, because its findViewById calls need the
        // inflated layout.
        setContentView(R.layout.scoll_activity_layout);
        initView();
    }

    private void initView() {
        pullList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = (XListView) findViewById(R.id.my_listView);
        listView.setVisibility(View.GONE);
        toTopBtn = (Button) findViewById(R.id.top_btn);
        // Fills titleArray before the adapter is built, so the first draw already has 30 rows.
        getTitleDatas();
        adapter = new MyAdapter(ListViewScollActivity.this, titleArray);
        pullList.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, which the OnRefreshListener2 below splits into
        // separate callbacks.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        pullList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // When scrolling settles, the button shows at the last row and hides at row 0.
                    // If the whole list fits on screen, both checks pass, and because the top
                    // check runs second, the button ends up hidden.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 当不滚动时
                        scrollFlag = false;
                        // 判断滚动到底部
                        if (pullList.getRefreshableView().getLastVisiblePosition() == pullList.getRefreshableView().getCount() - 1) {
                            toTopBtn.setVisibility(View.VISIBLE);
                        }
                        // 判断滚动到顶部
                        if (pullList.getRefreshableView().getFirstVisiblePosition() == 0) {
                            toTopBtn.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // Only a finger drag turns on direction detection in onScroll.
                        scrollFlag = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int
                    totalItemCount) {
                // Direction is judged only while dragging and when the helper's bottom measure of
                // the list reaches the screen height. Example: stored index 4 and new first row 7
                // shows the button and stores 7; a later 5 hides it and stores 5; an equal index
                // returns early and changes nothing.
                if (scrollFlag && ScreenUtils.getScreenViewBottomHeight(pullList.getRefreshableView()) >= ScreenUtils.getScreenHeight
                        (ListViewScollActivity.this)) {
                    //判断滚动方向
                    // 向上滑动
                    if (firstVisibleItem > lastVisibleItemPosition) {
                        //在此处做向上滑动时的逻辑
                        toTopBtn.setVisibility(View.VISIBLE);
                        // 向下滑动
                    } else if (firstVisibleItem < lastVisibleItemPosition) {
                        toTopBtn.setVisibility(View.GONE);
                        // 未滑动
                    } else {
                        return;
                    }
                    lastVisibleItemPosition = firstVisibleItem;

                } else {
                    // Frames outside a drag, or while the list is short of the screen height, are
                    // only logged.
                    Logger.e("firstVisibleItem", firstVisibleItem + "pullList");
                }
            }
        });
        // 设置刷新监听器
        pullList
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    // Pull-down replaces all rows, while pull-up appends five more.
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        refreshContent();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        Logger.e("Load");
                        loadMoreData();
                    }
                });
        toTopBtn.setOnClickListener(this);
        // Same logic as the pullList listener, applied to the hidden XListView and writing the
        // same shared scrollFlag and lastVisibleItemPosition.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 当不滚动时
                        scrollFlag = false;
                        // 判断滚动到底部
                        if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
                            toTopBtn.setVisibility(View.VISIBLE);
                        }
                        // 判断滚动到顶部
                        if (listView.getFirstVisiblePosition() == 0) {
                            toTopBtn.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollFlag && ScreenUtils.getScreenViewBottomHeight(listView) >= ScreenUtils.getScreenHeight
                        (ListViewScollActivity.this)) {
                    //判断滚动方向
                    // 向上滑动
                    if (firstVisibleItem > lastVisibleItemPosition) {
                        //在此处做向上滑动时的逻辑
                        toTopBtn.setVisibility(View.VISIBLE);
                        // 向下滑动
                    } else if (firstVisibleItem < lastVisibleItemPosition) {
                        toTopBtn.setVisibility(View.GONE);
                        // 未滑动
                    } else {
                        return;
                    }
                    lastVisibleItemPosition = firstVisibleItem;

                } else {
                    Logger.e("firstVisibleItem", "" + firstVisibleItem);
                }
            }
        });
    }

    /**
     * Seeds 30 labels, each with its index as the only run of digits, which getNumbers later
     * depends on.
     */
    private void getTitleDatas() {
        for (int i = 0; i < 30; i++) {
            titleArray.add("这是第" + i + "个item");
        }
    }

    /**
     * The Handler is created here on the UI thread, so the list and adapter are changed on that
     * thread one second later. All rows are replaced with the bare numbers "0" to "29", and
     * onRefreshComplete hides the header indicator.
     */
    private void refreshContent() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!titleArray.isEmpty()) {
                    titleArray.clear();
                }
                // 设置新数据
                for (int i = 0; i < 30; i++) {
                    titleArray.add("" + i);
                }
                adapter.notifyDataSetChanged();
                pullList.onRefreshComplete();
            }
        }, 1000);
    }

    // 加载更多
    private void loadMoreData() {
        // Reads the number in the last row and appends the next five. Example: a last row of "29",
        // or the seeded 29th label, gives 29, so "30" through "34" are added. The footer indicator
        // then ends and the list jumps back to row 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastFlag = Integer.valueOf(getNumbers(titleArray.get(titleArray.size() - 1)));
                for (int i = 0; i < 5; i++) {
                    titleArray.add(String.valueOf(lastFlag + i + 1));
                }
                adapter.notifyDataSetChanged();
                pullList.onRefreshComplete();
                setListViewPos(0);
            }
        }, 1000);
    }

    /**
     * Returns the first run of digits in content, or an empty string when there is none. For
     * example, "item12b34" gives "12".
     */
    private String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * Sets the container's own scroll offset to x = pos and y = 15 pixels, then moves the inner
     * list to row pos. On API 8 and later, where smoothScrollToPosition exists, the move is
     * animated; below that, setSelection jumps instantly.
     */
    private void setListViewPos(int pos) {
        pullList.scrollTo(pos, 15);
        if (Build.VERSION.SDK_INT >= 8) {
            pullList.getRefreshableView().smoothScrollToPosition(pos);

        } else {
            pullList.getRefreshableView().setSelection(pos);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn:
                setListViewPos(0);
                break;
        }
    }
}
