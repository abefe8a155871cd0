/*
 * Each run snapshots and empties the event list of stats.ChannelInfo, turns it into one JSON
 * report tagged type "channel", adds that to the static queue and asks the sender to deliver the
 * queue together with the retry queue; both queues are shared by every run, so a report queued by
 * one run can go out on a later one.
 */
package com.fenneza.appstore.channel;

import android.content.Context;

import com.fenneza.appstore.activity.ShortcutActivity;
import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.zjydcmcc.statistics.bean.ReportQueue;
import com.fenneza.zjydcmcc.statistics.sender.ReportSender;
import com.skymobi.MP_Application;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel reporting: running the instance sends the channel events recorded so far
 * (stats.ChannelInfo: what was done, on which network) with the attribution channel
 * (ShortcutActivity's channel id) and the store's app id to the report server, and keeps a report
 * that failed for the next run. BootReceiver runs it when the network comes back, TaskRunner on
 * the store's own broadcasts.
 */
public class ChannelInfo implements Runnable {

    private static final ChannelInfo INSTANCE = new ChannelInfo();
    private static final ReportQueue queue = new ReportQueue();
    private static final ReportQueue retry = new ReportQueue(16);
    private static final ReportSender sender = new ReportSender();

    public static ChannelInfo getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        List<int[]> events;
        // The list is copied and cleared under the stats class lock; the copy is what gets
        // reported, and the JSON building and the send below run without holding that lock.
        synchronized (com.fenneza.appstore.stats.ChannelInfo.class) {
            events = new ArrayList<int[]>(com.fenneza.appstore.stats.ChannelInfo.events);
            com.fenneza.appstore.stats.ChannelInfo.events.clear();
        }
        if (!events.isEmpty()) {
            try {
                Context context = MP_Application.appContext;
                JSONArray list = new JSONArray();
                for (int[] e : events) {
                    // Each event becomes a two-element array, so an event {3, 1} is written as
                    // [3,1] inside the events list.
                    list.put(new JSONArray().put(e[0]).put(e[1]));
                }
                JSONObject json = new JSONObject();
                json.put("type", "channel");
                json.put("channelId", ShortcutActivity.getChannelId(context));
                json.put("appId", ChannelConfig.getAppId());
                json.put("sdk", ChannelConfig.getSdkName());
                json.put("events", list);
                queue.offer(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs even when no new events came in, so reports still sitting in the queue or the
        // retry queue get another chance.
        sender.send(queue, retry);
    }
}
