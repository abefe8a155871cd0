/*
 * Handles one installed package that has a store download record. It updates that record, builds
 * an install report and, when reporting is enabled, queues and sends it. The report cache and the
 * send queues live in StatConfig and are changed under StatConfig.lock; the send itself runs after
 * the lock is released.
 */
package com.fenneza.zjydcmcc.statistics;

import android.util.Log;

import com.fenneza.appstore.activity.ShortcutActivity;
import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.zjydcmcc.statistics.bean.StartBean;
import com.fenneza.zjydcmcc.statistics.sender.ReportSender;
import com.skymobi.download.DownloadManager;
import com.skymobi.entry.DownloadInfo;

import org.json.JSONObject;

/**
 * One installed package, after BootReceiver saw it. An install of an app the store downloaded
 * (info not null) marks that download installed, tells the download observers, and is
 * attributed to the store: the StartBean (channel, store, the download's entry) is cached and,
 * while reporting is on, the signed report is queued and sent. Installs the store did not bring
 * are not reported.
 */
class PackageAddedTask implements Runnable {
    private final String packageName;
    private final DownloadInfo info;

    PackageAddedTask(BootReceiver receiver, String packageName, DownloadInfo info) {
        this.packageName = packageName;
        this.info = info;
    }

    @Override
    public void run() {
        // Installs without a download record are ignored entirely.
        if (info == null || packageName == null) {
            return;
        }
        // The state change and the observer notice happen even when install reporting is off.
        info.setState(6);
        DownloadManager.changed(info);
        if (!StatConfig.installEnabled) {
            return;
        }
        try {
            StartBean bean = new StartBean();
            bean.appId = ChannelConfig.getAppId();
            bean.packageName = packageName;
            bean.pkname = info.mAppName;
            bean.versionCode = info.mVersionCode;
            bean.channelId = ShortcutActivity.getChannelId(AppContext.getApplication());
            bean.storeId = ChannelConfig.getSdkName();
            bean.startTime = System.currentTimeMillis();
            // The wo JSON repeats the package, version code, entry, channel and store as one text
            // kept on the bean.
            JSONObject wo = new JSONObject();
            wo.put("pkg", packageName);
            wo.put("vc", info.mVersionCode);
            wo.put("entry", String.valueOf(info.mInstallEntry));
            wo.put("channel", bean.channelId);
            wo.put("store", bean.storeId);
            bean.woJson = wo.toString();
            synchronized (StatConfig.lock) {
                // The bean is cached even when reporting is off; in that case the return leaves
                // the synchronized block and nothing is queued.
                StatConfig.reportCache.put(packageName, bean);
                if (!StatConfig.reportEnabled) {
                    return;
                }
                StatConfig.sendQueue.offer(bean.buildReportJson());
                // pendingCount mirrors the queue size right after the offer.
                StatConfig.pendingCount = StatConfig.sendQueue.size();
                if (StatConfig.reportQueue == null) {
                    // The sender is created lazily, once, under the lock.
                    StatConfig.reportQueue = new ReportSender();
                }
            }
            // Sends everything queued so far, not just this report, and the count is how many
            // reports this call posted.
            int sent = StatConfig.reportQueue.send(StatConfig.sendQueue, StatConfig.retryQueue);
            Log.d("PackageAddedTask", packageName + " reported: " + sent);
        } catch (Exception e) {
            // Failures while building the JSON or sending are printed, and the report is not
            // retried here.
            e.printStackTrace();
        }
    }
}
