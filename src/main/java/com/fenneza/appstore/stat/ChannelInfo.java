/*
 * Adds record, which forwards to report, so both names append to the same list.
 */
package com.fenneza.appstore.stat;

/** stats.ChannelInfo under the name and method ClassificationTaskCenterListener uses. */
public class ChannelInfo extends com.fenneza.appstore.stats.ChannelInfo {
    public static void record(int event, int network) {
        report(event, network);
    }
}
