/*
 * A thread whose run hands off to the channel ChannelInfo singleton.
 */
package com.fenneza.appstore.net.task;

import com.fenneza.appstore.channel.ChannelInfo;

/**
 * Background run that PushReceiver starts on each of its broadcasts: sends the channel reports
 * the store has queued (and retries a failed one).
 */
public class TaskRunner extends Thread {

    @Override
    public void run() {
        ChannelInfo.getInstance().run();
    }
}
