/*
 * Pager pages call lazyLoad whenever setUserVisibleHint reports them visible, and sign requests
 * with the same getMd5 scheme as TranslucentBarBaseActivity.
 */
package cn.quanoren.entrancefor4g.ui.fragment_yi;

import android.support.v4.app.Fragment;

import com.zhy.http.okhttp.utils.MD5;

import cn.quanoren.entrancefor4g.utils.SPUtils;

/** A pager page that loads its data the first time it is shown (lazyLoad). */
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Runs on every show, not just the first, and can arrive before the view exists, so
        // subclasses must allow for both.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();

    protected String getMd5(String className) {
        long cha = (long) SPUtils.get(getActivity(), "Timer", 0L);
        return MD5.encode32(className) + (System.currentTimeMillis() / 1000 + cha);
    }
}
