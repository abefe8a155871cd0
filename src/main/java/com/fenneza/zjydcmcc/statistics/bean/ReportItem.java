/*
 * Per-launch snapshot of a StartBean: its startTime, its appType stored as status, and its
 * netType.
 */
package com.fenneza.zjydcmcc.statistics.bean;

public class ReportItem {

    public int status;
    public int netType;
    public long startTime;

    public ReportItem(StartBean startBean) {
        status = StartBean.STATUS_IDLE;
        netType = StartBean.NET_ON;
        startTime = startBean.startTime;
        status = startBean.appType;
        netType = startBean.netType;
    }
}
