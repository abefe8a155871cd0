/*
 * Shows the two lists of TaskCenterCache as rows inflated by hand into two LinearLayouts. Every
 * change goes through refresh(), which reloads the cache and rebuilds all rows. refresh() runs
 * when the view is created, after each button press and on every DownloadManager message, since
 * the fragment is an observer from onCreate to onDestroy. Each row's main button carries its
 * DownloadInfo as the plain tag and the second button carries it under the key task_second_btn.
 * onClick matches the second button by id and reads that key.
 */
package com.fenneza.appstore.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenneza.appstore.FennezaApplication;
import com.fenneza.appstore.core.TaskCenterCache;
import com.fenneza.appstore.data.SharedPrefs;
import com.fenneza.appstore.model.IgnoredUpdate;
import com.fenneza.appstore.res.R;
import com.skymobi.download.DownloadManager;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.util.AppActions;

import java.util.ArrayList;
import java.util.List;

/**
 * Task centre: the downloads (each with its state and progress, pause / resume / install and
 * delete) and the available updates (update, or ignore this version, which is kept under
 * "pref_ingore_update" so the update check leaves it out). Redrawn on every download change.
 */
public class TaskCenterFragment extends BaseFragment implements DownloadManager.DownloadObserver {

    private LinearLayout downloadLayout;
    private LinearLayout updateLayout;
    private TextView downloadTitle;
    private TextView updateTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadManager.register(this);
    }

    @Override
    public void onDestroy() {
        DownloadManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fenneza_fragment_task_center, container, false);
        downloadLayout = (LinearLayout) view.findViewById(R.id.task_download_ll);
        updateLayout = (LinearLayout) view.findViewById(R.id.task_update_ll);
        downloadTitle = (TextView) view.findViewById(R.id.task_download_title_tv);
        updateTitle = (TextView) view.findViewById(R.id.task_update_title_tv);
        refresh();
        return view;
    }

    /**
     * Does nothing until onCreateView has bound the layouts, because download messages can arrive
     * from onCreate on.
     */
    private void refresh() {
        if (downloadLayout == null) {
            return;
        }
        // Reloads from the download store on every call, then takes copies; both layouts are
        // rebuilt in full, not patched.
        TaskCenterCache.load();
        List<DownloadInfo> downloads = TaskCenterCache.getDownloads();
        List<DownloadInfo> updates = TaskCenterCache.getUpdates();
        downloadTitle.setText(getString(R.string.fenneza_task_downloads, downloads.size()));
        updateTitle.setText(getString(R.string.fenneza_task_updates, updates.size()));
        downloadLayout.removeAllViews();
        for (DownloadInfo info : downloads) {
            addRow(downloadLayout, info, R.string.fenneza_task_delete);
        }
        updateLayout.removeAllViews();
        for (DownloadInfo info : updates) {
            addRow(updateLayout, info, R.string.fenneza_task_ignore);
        }
    }

    private void addRow(LinearLayout parent, DownloadInfo info, int secondAction) {
        View row = layoutInflater.inflate(R.layout.fenneza_item_task, parent, false);
        ((TextView) row.findViewById(R.id.list_item_title_tv)).setText(info.mAppName);
        ((TextView) row.findViewById(R.id.task_state_tv)).setText(stateText(info));
        TextView action = (TextView) row.findViewById(R.id.list_item_download_btn);
        action.setText(actionText(info));
        action.setTag(info);
        action.setOnClickListener(this);
        TextView second = (TextView) row.findViewById(R.id.task_second_btn);
        second.setText(secondAction);
        // Stored under a key rather than as the plain tag; onClick reads it back with the same key
        // after matching the button's id.
        second.setTag(R.id.task_second_btn, info);
        second.setOnClickListener(this);
        parent.addView(row);
    }

    private String stateText(DownloadInfo info) {
        switch (info.getState()) {
        case -1:
            // Same percentage as the detail page, with the size floored at 1: 300 of 1200 bytes
            // shows "25%".
            return (int) (info.mDownProgress * 100.0 / Math.max(1, info.mFileSize)) + "%";
        case 0:
            return getString(R.string.fenneza_download_wait);
        case 2:
            return getString(R.string.fenneza_task_paused);
        case 3:
            return getString(R.string.fenneza_task_failed);
        case 4:
            return getString(R.string.fenneza_task_done);
        default:
            // States without a case, 5 among them, show the new version name.
            return getString(R.string.fenneza_task_new_version, info.mVersionName);
        }
    }

    private String actionText(DownloadInfo info) {
        switch (info.getState()) {
        case -1:
        case 0:
            return getString(R.string.fenneza_task_pause);
        case 2:
            return getString(R.string.fenneza_resume);
        case 3:
            return getString(R.string.fenneza_retry);
        case 4:
            return getString(R.string.fenneza_install);
        case 5:
            return getString(R.string.fenneza_update);
        // Any state without a case, 6 among them, falls back to the plain download label.
        default:
            return getString(R.string.fenneza_download);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.task_second_btn) {
            DownloadInfo info = (DownloadInfo) v.getTag(R.id.task_second_btn);
            // Ignore applies only to an app that is in the update list and in state 5; in every
            // other case the second button deletes the download.
            if (FennezaApplication.updateApps != null && FennezaApplication.updateApps.contains(info)
                    && info.getState() == 5) {
                ignore(info);
            } else {
                DownloadManager.getInstance().delete(getActivity(), info);
            }
            refresh();
            return;
        }
        DownloadInfo info = (DownloadInfo) v.getTag();
        // States -1 and 0, labelled pause, are set to 2 and passed to DownloadManager.execute;
        // every other state goes to AppActions.handle.
        if (info.getState() == -1 || info.getState() == 0) {
            info.setState(2);
            DownloadManager.execute(getActivity(), info);
        } else {
            AppActions.handle(getActivity(), info);
        }
        // Redrawn at once instead of waiting for a download message.
        refresh();
    }

    /**
     * Keeps this version of the app out of the update list from now on.
     */
    private void ignore(DownloadInfo info) {
        @SuppressWarnings("unchecked")
        List<IgnoredUpdate> ignored = (List<IgnoredUpdate>) SharedPrefs.getObject("pref_ingore_update");
        if (ignored == null) {
            ignored = new ArrayList<IgnoredUpdate>();
        }
        IgnoredUpdate item = new IgnoredUpdate();
        item.packageName = info.mPackageName;
        item.versionCode = info.mVersionCode;
        ignored.add(item);
        SharedPrefs.put("pref_ingore_update", ignored);
        // Removing the app from updateApps is what keeps it out of the next refresh, which
        // rebuilds the updates from that list.
        FennezaApplication.updateApps.remove(info);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message from the download manager redraws everything, whatever app it concerns.
        refresh();
    }

    @Override
    protected String getTitle() {
        return TaskCenterFragment.class.getSimpleName();
    }
}
