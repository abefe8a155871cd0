/*
 * Shared static switches, counters and queues for the statistics code; AppContext's init methods
 * write the switches at startup, and isReporting combines two of them.
 */
package com.fenneza.zjydcmcc.statistics;

import com.fenneza.appstore.config.ChannelConfig;
import com.fenneza.zjydcmcc.statistics.bean.ReportQueue;
import com.fenneza.zjydcmcc.statistics.bean.StartBean;
import com.fenneza.zjydcmcc.statistics.holder.ReportHolder;
import com.fenneza.zjydcmcc.statistics.sender.ReportSender;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储统计的一些常量、一些状态值
 */
public class StatConfig {

    public static boolean uploadEnabled = false;
    public static boolean installEnabled = false;
    public static boolean fileEnabled = false;
    //全局的统计开关
    public static boolean reportEnabled = false;
    public static boolean started = false;
    public static boolean stopped = false;
    public static Thread uploadThread = null;
    public static ReportHolder reportHolder;

    public static ReportQueue pendingReports = new ReportQueue();
    public static int pendingCount = 0;

    /**
     * Defaults to 10; AppContext.initWithConfig lowers it to MODE_FLAG (4).
     */
    public static int limit = 10;

    public static ReportSender reportQueue;

    //  模式标识
    public static final int MODE_FLAG = 4;
    // 应用程序ID
    public static int level = ChannelConfig.getAppId();
    public static String userTag = "";

    // 临时缓存上报应用
    public static final Map<String, StartBean> reportCache
            = new HashMap<String, StartBean>();

    static ReportQueue sendQueue = new ReportQueue();
    static ReportQueue retryQueue = new ReportQueue(1);

    public static final Object lock = new Object();
    public static final int MAX_COUNT = 10;
    public static final int MIN_COUNT = 3;

    /**
     * 判断是否处于上报数据状态
     * @return 是否正在上报
     */
    public static boolean isReporting() {
        // True when either started or reportEnabled is set; initLocal clears both, so after it
        // this returns false.
        return started || reportEnabled;
    }
}
