/*
 * Holds the report address, built from SdkConfig.serverUrl each time a config object is created.
 */
package com.fenneza.zjydcmcc.statistics.config;

import com.skymobi.common.SdkConfig;

/**
 * What AppContext.initWithConfig is given: where the statistics reports go (the store server's
 * report address).
 */
public class ReportConfig {

    public String reportUrl = SdkConfig.serverUrl + "/zjydcmcc/report";
}
