/*
 * Serializable record of one install-related report, with private fields behind plain getters and
 * setters plus a few public fields. Three constructors fill different subsets: an install or
 * replace event stamped with logTime, a package and channel entry stamped with infoTime, and a
 * copy of a cached StartBean, also stamped with infoTime. Fields a constructor does not set keep
 * their defaults: null strings, zero numbers and times, and -1 for appSource and apkSource.
 */
package com.fenneza.zjydcmcc.statistics.bean;

import java.io.Serializable;

public class InstallRecord implements Serializable {

    private int columnId;

    public String productId;

    private String appId;

    /**
     * 包名
     */
    private String packageName;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 版本号
     */
    private String versionCode;

    /**
     * 版本
     */
    private String versionName;

    /**
     * 资源Id
     */
    private int appSource = -1;

    /**
     * 包来源
     */
    private int apkSource = -1;

    /**
     * 应用商店ID
     */
    private String storeId;

    private String channelId;

    /**
     * 操作日志
     */
    private long logTime;

    /**
     * 操作类型
     */
    private int logType;

    /**
     * 是否升级
     */
    private int isReplace;

    /**
     * 操作类型
     */
    private int actionType;

    /**
     * 上报时间
     */
    private long infoTime;

    /**
     * 最后一个有关客户端大版本号
     */
    private int cliLargeVer = 0;

    public String assId;

    /**
     * 省份（代码）
     */
    public String provinceCode;

    public String pkname;

    public InstallRecord() {
    }

    /**
     * Stamps logTime with the current time in milliseconds; infoTime stays 0, unlike the other two
     * constructors, which set infoTime and leave logTime at 0.
     */
    public InstallRecord(String packageName, int isReplace,
                         int logType) {
        this.packageName = packageName;
        this.isReplace = isReplace;
        this.logType = logType;
        logTime = System.currentTimeMillis();
    }

    /**
     * apkSource keeps -1 here, since only appSource is given.
     */
    public InstallRecord(String packageName, String channelId, int appSource) {
        this.packageName = packageName;
        this.channelId = channelId;
        this.appSource = appSource;
        infoTime = System.currentTimeMillis();
    }

    /**
     * The names cross over: the bean's appSource becomes apkSource and its resId becomes
     * appSource. appId is the bean's int turned into text, so 42 becomes "42". cacheBean must not
     * be null, because every line reads from it.
     */
    public InstallRecord(StartBean cacheBean) {
        infoTime = System.currentTimeMillis();
        packageName = cacheBean.packageName;
        appId = new StringBuilder().append(cacheBean.appId).toString();
        channelId = cacheBean.channelId;
        apkSource = cacheBean.appSource;
        assId = cacheBean.assId;
        cliLargeVer = cacheBean.cliLargeVer;
        pkname = cacheBean.pkname;
        productId = cacheBean.productId;
        provinceCode = cacheBean.provinceCode;
        appSource = cacheBean.resId;
        storeId = cacheBean.storeId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getAppSource() {
        return appSource;
    }

    /**
     * Writes appSource, the same field that the StartBean constructor fills from resId.
     */
    public void setAppSource(int appType) {
        this.appSource = appType;
    }

    public int getApkSource() {
        return apkSource;
    }

    public void setApkSource(int apkSource) {
        this.apkSource = apkSource;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public int getLogType() {
        return logType;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int action) {
        this.actionType = action;
    }

    public long getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(long reportTime) {
        this.infoTime = reportTime;
    }

    public int getCliLargeVer() {
        return cliLargeVer;
    }

    public void setCliLargeVer(int cliLargeVer) {
        this.cliLargeVer = cliLargeVer;
    }

    public String getAssId() {
        return assId;
    }

    public void setAssId(String assId) {
        this.assId = assId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPkname() {
        return pkname;
    }

    public void setPkname(String pkname) {
        this.pkname = pkname;
    }

    /**
     * The output starts with InstallUninstallBean, not the class name, so log searches must use
     * that label; null fields print as "null".
     */
    @Override
    public String toString() {
        return "InstallUninstallBean [columnId=" + columnId + ", appId=" + appId + ", packageName="
                + packageName + ", appName=" + appName + ", versionCode=" + versionCode
                + ", versionName=" + versionName + ", appSource=" + appSource + ", apkSource="
                + apkSource + ", storeId=" + storeId + ", channelId=" + channelId + ", logTime="
                + logTime + ", logType=" + logType + ", isReplace=" + isReplace + ", actionType="
                + actionType + ", infoTime=" + infoTime + ", cliLargeVer=" + cliLargeVer
                + ", assId=" + assId + ", provinceCode=" + provinceCode + ", productId="
                + productId + ", pkname=" + pkname + "]";
    }

}
