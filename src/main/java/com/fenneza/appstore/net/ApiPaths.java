/*
 * Holds the server path strings passed as the url argument to this package's load and fetchBytes
 * calls; FrameRequest and FrameRefreshTask both use FRAME_PATH, so a background refresh hits the
 * same path as the first load.
 */
package com.fenneza.appstore.net;

/*package*/ class ApiPaths {
	
	/** All request paths **/
	static final String FRAME_PATH = "/sdk/frame";
	static final String SECTION_PATH = "/sdk/section";
	static final String GUESS_PATH = "/sdk/guess";
	// Update url
	static final String APP_UPDATE_PATH = "/sdk/appUpdate";
	/**
	 * AppStoreUpdateRequest fetches this path as raw bytes rather than through a parsed request.
	 */
	static final String STORE_UPDATE_PATH = "/appstore/appStoreUpdate";
	static final String APP_DETAIL_PATH = "/sdk/appDetail";
	static final String KEYWORDS_PATH = "/massistSearch/appStorePreKeywords";
	static final String SAPP_PATH = "/sdk/sapp";
	static final String EDIT_RECOMMEND_PATH = "/appstore/editrecommend";
	static final String FREE_FLOW_PATH = "/sdk/freeflow";
	static final String APP_PUSH_PATH = "/sdk/appPush";
	static final String SDK_GUESS_PATH = "/sdk/sdkguess";
	static final String UPGRADE_GUESS_PATH = "/sdk/sdkupgradeguess";
	static final String BURY_PATH = "/sdkbury/bury";
	
	private ApiPaths() { }
}
