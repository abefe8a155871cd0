package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.NewsHomeImgBean;
import cn.quanoren.entrancefor4g.bean.NewsHomeTopBean;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import stubs.server.NewsServer;

import static cn.quanoren.entrancefor4g.ui.activity_yi.ArticleScreensTest.waitFor;
import static org.junit.Assert.assertEquals;

/** The news digest (新闻汇) screens' jobs against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsDigestTest {

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
    }

    @Test
    public void browsesDigestByColumnAndDay() throws Exception {
        final Xwh_List_2Activity a = Robolectric.buildActivity(Xwh_List_2Activity.class).setup().get();
        final LinearLayout tabs = (LinearLayout) a.findViewById(R.id.mRadioGroup_content);
        final ListView home = (ListView) a.findViewById(R.id.listView_xinwen);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(home).size() == 5;
            }
        });
        assertEquals("[首页, 要闻, 生活, 科技]", texts(tabs).toString());
        assertEquals("[封面401, 置顶305, 要闻301, 要闻302, 科技306]", rows(home).toString());
        tabs.getChildAt(1).performClick();
        final ListView column = (ListView) a.findViewById(R.id.my_listView);
        assertEquals("[要闻301, 要闻302, 要闻305]", rows(column).toString());
        TextView more = footer(column);
        assertEquals("上拉加载更多 2017-03-04", more.getText().toString());
        more.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(column).size() == 4;
            }
        });
        assertEquals("要闻307", rows(column).get(3));
    }

    /** The list's items as column and ID (cover and top rows marked). */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        Adapter ad = list.getAdapter();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            Object o = ad.getItem(i);
            if (o instanceof NewsHomeImgBean) {
                out.add("封面" + ((NewsHomeImgBean) o).getID());
            } else if (o instanceof NewsHomeTopBean) {
                out.add("置顶" + ((NewsHomeTopBean) o).getID());
            } else if (o instanceof XinwenHuiBean) {
                out.add(((XinwenHuiBean) o).getCategory() + ((XinwenHuiBean) o).getID());
            }
        }
        return out;
    }

    /** The list's load-more footer (the XListView's last row). */
    private static TextView footer(ListView list) {
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static List<String> texts(LinearLayout tabs) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            out.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
