package com.fenneza.zjydcmcc.statistics.holder;

/**
 * The type of StatConfig.reportHolder; nothing in the statistics fills or reads one.
 */
public class ReportHolder {
}
