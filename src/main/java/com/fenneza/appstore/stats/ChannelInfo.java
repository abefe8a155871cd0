/*
 * Collects statistics events in memory. Each event is a two-element array {event, network}.
 */
package com.fenneza.appstore.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel statistics: each reported event (what was done, on which network: 1 mobile, 2 Wi-Fi) is kept for the
 * statistics report. stat.ChannelInfo records into the same list.
 */
public class ChannelInfo {
    public static final List<int[]> events = new ArrayList<int[]>();

    /**
     * Synchronized on the class, so appends from different threads never interleave.
     */
    public static synchronized void report(int event, int network) {
        events.add(new int[]{event, network});
    }
}
