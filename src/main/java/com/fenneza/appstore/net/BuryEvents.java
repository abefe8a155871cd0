package com.fenneza.appstore.net;

/**
 * Bury events
 *
 */
public class BuryEvents {

	/**
	 * Every event name is this prefix plus a suffix, so MORE is "android_mkt_more". Changing the
	 * prefix renames every event at once.
	 */
	private static final String EVENT_PREFIX = "android_mkt_";
	// Classification item click
	// 分类区域点击
	public static final String CLASSIFICATION_CLICK = EVENT_PREFIX + "classification_click";
	// 所有应用点击
	public static final String ALL_APP = EVENT_PREFIX
			+ "all_app";
	// 排行榜
	public static final String TOP_LIST = EVENT_PREFIX + "top_list";
	//专题 点击
	public static final String TOPIC_CLICK = EVENT_PREFIX + "topic_click";
	// Banner item click
	// 轮换区域点击
	public static final String BANNER_CLICK = EVENT_PREFIX + "banner_click";
	// More
	// 更多
	public static final String MORE = EVENT_PREFIX + "more";
	// 小编推荐 点击
	public static final String XIAOBIAN_CLICK = EVENT_PREFIX + "xiaobian_click";
	// 推荐区应用点击 关于我们
	public static final String ABOUT_US_INTRODUCE_CLICK = EVENT_PREFIX
			+ "about_us_introduce_click";
	// Setting item click
	// 设置区点击
	public static final String SETTINGS_ITEM_CLICK = EVENT_PREFIX + "settings_item_click";
	// Download 下载队列
	public static final String DOWNLOAD_QUEUE = EVENT_PREFIX + "download_queue";
	// App update 应用更新
	public static final String APP_UPDATE = EVENT_PREFIX + "app_update";
	// More item click
	// 更多列表
	public static final String MORE_ITEM_CLICK = EVENT_PREFIX + "more_item_click";
	// Task center
	// 任务中心
	public static final String TASKCENTER_CLICK = EVENT_PREFIX + "taskcenter_click";;
	// Share total click
	// 分享应用
	public static final String SHARE_ITEM_CLICK = EVENT_PREFIX + "share_item_click";
	
}
