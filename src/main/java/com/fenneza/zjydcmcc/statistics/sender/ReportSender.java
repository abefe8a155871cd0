/*
 * Posts each queued report as its own JSON POST, draining the retry queue first and then the main
 * one, and returns how many reports got HTTP 200.
 */
package com.fenneza.zjydcmcc.statistics.sender;

import com.fenneza.zjydcmcc.statistics.AppContext;
import com.fenneza.zjydcmcc.statistics.bean.ReportQueue;
import com.fenneza.zjydcmcc.statistics.config.ReportConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the queued reports, one JSON text per request, to the report address of the config.
 * A report that fails goes to the retry queue (while it has room) and is tried first next time.
 */
public class ReportSender {

    /**
     * Synchronized, so calls on one sender do not interleave their posts.
     */
    public synchronized int send(ReportQueue queue, ReportQueue retry) {
        int sent = 0;
        String json;
        // Retries stop at the first failure, which stays at the head of the retry queue, so retry
        // order is kept; the main queue is still sent after that.
        while ((json = retry.peek()) != null && post(json)) {
            retry.poll();
            sent++;
        }
        while ((json = queue.poll()) != null) {
            if (post(json)) {
                sent++;
            } else {
                // A full bounded retry queue refuses the report, and the report is lost.
                retry.offer(json);
            }
        }
        return sent;
    }

    private boolean post(String json) {
        ReportConfig config = AppContext.getConfig();
        // Without a config from AppContext, the default address is used.
        String address = config != null ? config.reportUrl : new ReportConfig().reportUrl;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // Only status 200 counts. Any other status, a 10-second timeout or an exception means
            // failure.
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
