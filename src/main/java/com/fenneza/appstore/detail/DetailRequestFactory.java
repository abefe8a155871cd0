/*
 * A fragment that gets its arguments through create(), which has to run before the fragment starts
 * because onCreate, loadData and the view code read downloadInfo. loadData fetches the detail for
 * that app id and version, and showContent keeps the result where createContentView reads it. From
 * onCreate to onDestroy the page is a DownloadManager observer: handleMessage takes the updated
 * DownloadInfo and redraws the button through showState. onClick routes every tap (the download
 * button, the dialog buttons, the description and the screenshots) by view identity, id or tag.
 */
package com.fenneza.appstore.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenneza.appstore.activity.PreviewActivity;
import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.appstore.helper.NavigationHelper;
import com.fenneza.appstore.net.AppDetailRequest;
import com.fenneza.appstore.net.model.AppDetailResult;
import com.fenneza.appstore.net.model.image.PreviewImage;
import com.fenneza.appstore.net.params.AppDetailParams;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.widget.AsyncImageView;
import com.fenneza.appstore.widget.TextRectProgress;
import com.skymobi.download.DownloadManager;
import com.skymobi.entry.Condition;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.network.NetworkState;
import com.skymobi.task.TaskExecutor;
import com.skymobi.util.AppActions;
import com.skymobi.util.AppUtils;

/**
 * Builds the app detail page of AppDetailActivity and is that page: icon, name, size, downloads,
 * the download button (state, progress, pause/resume/install/open), screenshots (a tap opens
 * PreviewActivity at that one) and the description, cut to four lines with an "expand" button
 * when longer. Off Wi-Fi a download first asks the server whether the traffic is free
 * (NetworkCheckRunnable); if not, the data-use dialog decides.
 */
public class DetailRequestFactory extends FrameFragment implements DownloadManager.DownloadObserver {

    Context context;
    Handler handler;
    Dialog updateDialog;
    DownloadInfo downloadInfo;
    TextView descriptionView;
    View expandButton;

    private byte access;
    private int frameId;
    private int listId;
    private int listPos;
    private String searchId;
    private AppDetailResult detail;
    private TextRectProgress downloadButton;

    /**
     * Returns this same instance; the values live only in fields, not in the fragment's arguments
     * Bundle.
     */
    public Fragment create(DownloadInfo info, byte access, int frameId, int listId, int listPos,
            String searchId) {
        this.downloadInfo = info;
        this.access = access;
        this.frameId = frameId;
        this.listId = listId;
        this.listPos = listPos;
        this.searchId = searchId;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The handler runs on the main looper, so whatever it processes runs on the UI thread.
        handler = new ActionHandler(this, Looper.getMainLooper());
        updateDialog = new Dialog(context);
        // Paired with unregister in onDestroy, so the page stops being told about downloads once
        // it is gone.
        DownloadManager.register(this);
    }

    @Override
    public void onDestroy() {
        DownloadManager.unregister(this);
        updateDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public Object loadData(int action, Condition condition, Handler h) throws Exception {
        AppDetailParams params = new AppDetailParams();
        params.appId = downloadInfo.mAppId;
        params.versionCode = downloadInfo.mVersionCode;
        params.sourceType = access;
        return AppDetailRequest.fetchAppDetail(params);
    }

    @Override
    public void showContent(int action, Object response) {
        // The result is stored before the call on, since createContentView dereferences detail for
        // the version name, the screenshots and the description.
        detail = (AppDetailResult) response;
        super.showContent(action, response);
    }

    @Override
    protected void createContentView(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.fenneza_fragment_app_detail, rootLayout);
        contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));

        AsyncImageView icon = (AsyncImageView) contentView.findViewById(R.id.list_item_icon_iv);
        icon.setPlaceholderResId(ChannelConfig.getIconDefaultResId());
        icon.load(downloadInfo);
        ((TextView) contentView.findViewById(R.id.list_item_title_tv)).setText(downloadInfo.mAppName);
        ((TextView) contentView.findViewById(R.id.list_item_size_tv)).setText(
                NavigationHelper.formatSize(downloadInfo.mFileSize, "0.00") + "  " + detail.versionName);
        ((TextView) contentView.findViewById(R.id.list_item_download_count_tv)).setText(
                NavigationHelper.formatCount(downloadInfo.mDownloadTimes));
        downloadButton = (TextRectProgress) contentView.findViewById(R.id.list_item_download_btn);
        downloadButton.setOnClickListener(this);
        // The button text is set at once from the DownloadInfo the page was given, before any
        // download message arrives.
        showState();

        LinearLayout shots = (LinearLayout) contentView.findViewById(R.id.detail_screenshots_ll);
        // A null screenshot list counts as zero, so the loop adds nothing.
        int count = detail.screenshots == null ? 0 : detail.screenshots.size();
        for (int i = 0; i < count; i++) {
            AsyncImageView shot = (AsyncImageView) layoutInflater.inflate(
                    R.layout.fenneza_item_detail_screenshot, shots, false);
            shot.setPlaceholderResId(ChannelConfig.getBannerDefaultResId());
            // The index in the tag is how onClick tells a screenshot from the other views and
            // which one to open.
            shot.setTag(i);
            shot.setOnClickListener(this);
            shot.load(detail.screenshots.get(i));
            shots.addView(shot);
        }

        descriptionView = (TextView) contentView.findViewById(R.id.detail_description_tv);
        descriptionView.setText(detail.description);
        expandButton = contentView.findViewById(R.id.detail_expand_btn);
        expandButton.setOnClickListener(this);
        // Posted rather than run now, so the text view has been set and laid out before
        // ExpandTextRunnable runs.
        descriptionView.post(new ExpandTextRunnable(this));
    }

    /**
     * Sets the download button from the download's state.
     */
    private void showState() {
        int state = downloadInfo.getState();
        if (state == -1) {
            // The percentage is bytes done over file size, with the size floored at 1 so it never
            // divides by zero: 512 of 2048 gives 25, and a zero size with nothing done gives 0.
            int percent = (int) (downloadInfo.mDownProgress * 100.0 / Math.max(1, downloadInfo.mFileSize));
            downloadButton.setText(percent + "%");
            downloadButton.setProgress(percent);
            return;
        }
        // Any other state clears the progress bar and takes its label from
        // TextRectProgress.wordOf.
        downloadButton.setProgress(0);
        downloadButton.setText(TextRectProgress.wordOf(state));
    }

    /**
     * Starts (or resumes) the download at once.
     */
    void startDownload(DownloadInfo info) {
        // Records where the download came from, as strings; a missing search id is sent as "0".
        info.setPath(String.valueOf(frameId), String.valueOf(listId), String.valueOf(listPos),
                searchId == null ? "0" : searchId);
        AppActions.handle(getActivity(), info);
        showState();
    }

    @Override
    public void handleMessage(Message msg) {
        // Reacts only once the view exists and only for the same app, by equals; the message's
        // object replaces the field so later reads see its new state.
        if (msg.obj instanceof DownloadInfo && downloadButton != null
                && downloadInfo.equals(msg.obj)) {
            downloadInfo = (DownloadInfo) msg.obj;
            showState();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == downloadButton) {
            switch (downloadInfo.getState()) {
            // States -1 and 0 are both set to 2 and handed to DownloadManager.execute, the same
            // step TaskCenterFragment takes for its pause button.
            case -1:
            case 0:
                downloadInfo.setState(2);
                DownloadManager.execute(getActivity(), downloadInfo);
                showState();
                break;
            case 4:
                AppUtils.install(getActivity(), downloadInfo);
                break;
            case 6:
                AppUtils.launch(getActivity(), downloadInfo.mPackageName);
                break;
            // Every other state starts a download: at once on Wi-Fi, otherwise through the
            // background traffic check.
            default:
                if (NetworkState.isWifi()) {
                    startDownload(downloadInfo);
                } else {
                    TaskExecutor.execute(new NetworkCheckRunnable(this));
                }
                break;
            }
        } else if (id == R.id.dialog_left_btn) {
            updateDialog.dismiss();
            startDownload(downloadInfo);
        } else if (id == R.id.dialog_right_btn) {
            updateDialog.dismiss();
        } else if (v == descriptionView || v == expandButton) {
            descriptionView.setMaxLines(Integer.MAX_VALUE);
            expandButton.setVisibility(View.GONE);
        } else if (v.getTag() instanceof Integer) {
            // The list reaches PreviewActivity through a static field, not the intent; only the
            // start index travels as an extra.
            PreviewActivity.previewItems = detail.screenshots;
            Intent intent = new Intent(getActivity(), PreviewActivity.class);
            intent.putExtra("pre_index", (Integer) v.getTag());
            startActivity(intent);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public String getPageName() {
        return DetailRequestFactory.class.getSimpleName();
    }

    @Override
    protected String getTitle() {
        return downloadInfo.mAppName;
    }
}
