/*
 * Exercises standalone screens with no server: a pull-to-refresh list with its back-to-top button,
 * a RecyclerView row and a list of share targets. Touch is simulated by sending MotionEvents
 * straight to the views, then idling the main looper for a fixed time so any delayed work posted
 * by the gesture runs. drag is public so other tests can reuse it.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.ui.ListViewScollActivity;
import cn.quanoren.entrancefor4g.ui.RecycleActivity;
import cn.quanoren.entrancefor4g.ui.ShareAppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The small screens: the pull list, the horizontal row and the share targets. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    @Test
    public void pullDownReloadsAndPullUpAppendsFive() {
        Activity a = Robolectric.buildActivity(ListViewScollActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.pull_refresh_list);
        ListView list = pull.getRefreshableView();
        // my_listView stays hidden, and the pull list is the one in use.
        assertEquals(View.GONE, a.findViewById(R.id.my_listView).getVisibility());
        // The first item sits at index 1, after the pull list's header at index 0.
        assertEquals("这是第0个item", list.getAdapter().getItem(1));
        // A 100 px downward drag reloads, and the item texts become plain numbers starting at "0".
        drag(pull, 100);
        assertEquals("0", list.getAdapter().getItem(1));
        // Scrolling to the last row first is what lets the upward drag load more.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(pull, -100);
        // The test name's five added rows bring the items to 35, numbered "0" to "34", behind the
        // header.
        assertEquals(35, list.getAdapter().getCount() - 1);
        assertEquals("34", list.getAdapter().getItem(35));
        // After running the looper 2 s more, the list must be back at its first row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void backToTopShowsAtTheBottomAndReturnsToTheFirstRow() {
        Activity a = Robolectric.buildActivity(ListViewScollActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        View top = a.findViewById(R.id.top_btn);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A short downward move made while at the bottom, with the gesture lasting 2 s in all, is
        // what must make top_btn appear.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 230, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 230, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        // The looper runs 2 s so the scroll back can finish before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void tappedCellToastsItsPosition() {
        Activity a = Robolectric.buildActivity(RecycleActivity.class).setup().get();
        RecyclerView row = (RecyclerView) a.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        // Finding the holder needs a layout pass, which the idle above provides.
        RecyclerView.ViewHolder cell = row.findViewHolderForAdapterPosition(2);
        cell.itemView.performClick();
        // The toast text is the tapped position, 2.
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsFiveShareTargets() {
        Activity a = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.share_list);
        shadowOf(Looper.getMainLooper()).idle();
        String[] names = {"微信好友", "朋友圈", "新浪微博", "QQ好友", "QQ空间"};
        // getChildCount counts only laid-out rows, so all five must fit on screen for the count to
        // match.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ArticleScreensTest.text(list.getChildAt(i), R.id.tv_title));
        }
        // The last row, index 4, must have its icon set.
        assertNotNull(((ImageView) list.getChildAt(4).findViewById(R.id.img_menu)).getDrawable());
    }

    /** A finger drag of dy pixels over a pull list, then the list's 1 s delay. */
    public static void drag(View v, float dy) {
        // Positive dy drags downward from y 200 and negative upward, and all three events share
        // one down time so they form one gesture.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
