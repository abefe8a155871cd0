/*
 * Answers every channel-dependent setting of the build (display name, SDK key and prefix, numeric
 * code, carrier flag, enabled flag, default banner and icon drawables) by switching on one
 * compile-time constant, CHANNEL, against the type values in Constants. Because CHANNEL is final,
 * each getter returns the same value for the whole process. The one piece of mutable state is
 * sdkName, which only the flashlight branch of getSdkName reads and which setSdkName overwrites.
 * The app id does not depend on the channel.
 */
package com.fenneza.appstore.config;

import android.text.TextUtils;

import com.fenneza.appstore.res.R;

/**
 * 渠道配置
 * 
 */
public class ChannelConfig {

  /**
   * Selects the channel for the whole build. With NEWS_TYPE (3) every switch below takes its news
   * branch, e.g. getChannelCode returns 12 and getSdkPrefix returns "2_xinhuawang_". A value
   * outside 1–3 falls through to each method's initial default.
   */
  private static final int CHANNEL = Constants.ChannelTypes.NEWS_TYPE;

  /**
   * Read only for the flashlight channel; static and mutable, so a setSdkName call changes what
   * getSdkName returns afterwards.
   */
  protected static String sdkName = "2_flashlight_phone_shopper_sdk";

  /**
   * 获取 app ID
   * 
   * @return
   */
  public static int getAppId() {
    return 1018;
  }

  /**
   * 获取 string 类型 app id
   * 
   * @return
   */
  public static String getAppIdString() {
    return String.valueOf(getAppId());
  }

  /**
   * 当前渠道是否启用
   * <p>
   * 
   * @return true : 启用 <br>
   *         false : 不启用
   */
  public static boolean isEnabled() {
    // Starts as true, so any unrecognised channel type counts as enabled; only the flashlight type
    // turns it off.
    boolean isEnabled = true;
    switch (CHANNEL) {
      case Constants.ChannelTypes.CARRIER_TYPE:
      case Constants.ChannelTypes.NEWS_TYPE:
        isEnabled = true;
        break;
      case Constants.ChannelTypes.FLASHLIGHT_TYPE:
        isEnabled = false;
        break;
    }
    return isEnabled;
  }

  /**
   * 获取对应渠道的名称
   * 
   * @return
   */
  public static String getChannelName() {
    // The empty string is the result for any type other than the three known channels.
    String channelName = "";
    switch (CHANNEL) {
      case Constants.ChannelTypes.CARRIER_TYPE:
        channelName = Constants.ChannelNames.CARRIER_NAME;
        break;
      case Constants.ChannelTypes.FLASHLIGHT_TYPE:
        channelName = Constants.ChannelNames.FLASHLIGHT_NAME;
        break;
      case Constants.ChannelTypes.NEWS_TYPE:
        channelName = Constants.ChannelNames.NEWS_NAME;
        break;
      default:
        break;
    }
    return channelName;
  }

  /**
   * 获取对应渠道的sdk名称
   * 
   * @return
   */
  public static String getSdkName() {
    String sdkPackageName = "";

    switch (CHANNEL) {
      case Constants.ChannelTypes.CARRIER_TYPE:
        sdkPackageName = Constants.SdkKeys.CARRIER_SDK;
        break;
      case Constants.ChannelTypes.FLASHLIGHT_TYPE:
        // Unlike the other channels, the flashlight key comes from the mutable sdkName field
        // rather than a constant.
        sdkPackageName = sdkName;
        break;
      case Constants.ChannelTypes.NEWS_TYPE:
        sdkPackageName = Constants.SdkKeys.NEWS_SDK;
        break;
    }
    return sdkPackageName;
  }

  /**
   * 获取对应渠道的sdk前缀，
   * 
   * @return
   */
  public static String getSdkPrefix() {
    String sdkPrefix = "";

    switch (CHANNEL) {
      case Constants.ChannelTypes.CARRIER_TYPE:
        sdkPrefix = "2_zjyd_";
        break;
      case Constants.ChannelTypes.FLASHLIGHT_TYPE:
        sdkPrefix = "2_flashlight_";
        break;
      case Constants.ChannelTypes.NEWS_TYPE:
        sdkPrefix = "2_xinhuawang_";
        break;

    }
    return sdkPrefix;
  }

  /**
   * 获取渠道code
   * 
   * @return
   */
  public static int getChannelCode() {
    // UNKNOWN (-1) survives only when CHANNEL matches none of the three types; the known types map
    // to 10, 11 and 12.
    int code = Constants.ChannelCodes.UNKNOWN;
    switch (CHANNEL) {
      case Constants.ChannelTypes.CARRIER_TYPE:
        code = Constants.ChannelCodes.CODE_CARRIER;
        break;
      case Constants.ChannelTypes.FLASHLIGHT_TYPE:
        code = Constants.ChannelCodes.CODE_FLASHLIGHT;
        break;
      case Constants.ChannelTypes.NEWS_TYPE:
        code = Constants.ChannelCodes.CODE_NEWS;
        break;
      default:
        break;
    }
    return code;
  }

  /**
   * 判断对应渠道是否为运营商渠道
   * 
   * @return
   */
  public static boolean isCarrierChannel() {
    boolean isCarrierChannel = false;
    switch (CHANNEL) {
      case Constants.ChannelTypes.CARRIER_TYPE:
        isCarrierChannel = true;
        break;
      default:
        break;
    }
    return isCarrierChannel;
  }

  /**
   * 获取对应渠道的Banner默认图
   * 
   * @return
   */
  public static int getBannerDefaultResId() {
    // Defaults to the _mp drawable, so only the carrier channel gets the plain banner; the
    // flashlight and news cases reassign the same default.
    int resId = R.drawable.fenneza_banner_default_mp;
    switch (CHANNEL) {
      case Constants.ChannelTypes.CARRIER_TYPE:
        resId = R.drawable.fenneza_banner_default;
        break;
      case Constants.ChannelTypes.FLASHLIGHT_TYPE:
        resId = R.drawable.fenneza_banner_default_mp;
        break;
      case Constants.ChannelTypes.NEWS_TYPE:
        resId = R.drawable.fenneza_banner_default_mp;
        break;
      default:
        break;
    }
    return resId;
  }

  /**
   * 获取对应渠道的Icon默认图
   * 
   * @return
   */
  public static int getIconDefaultResId() {
    int resId = R.drawable.fenneza_icon_default_mp;
    switch (CHANNEL) {
      case Constants.ChannelTypes.CARRIER_TYPE:
        resId = R.drawable.fenneza_icon_default;
        break;
      case Constants.ChannelTypes.FLASHLIGHT_TYPE:
        resId = R.drawable.fenneza_icon_default_mp;
        break;
      case Constants.ChannelTypes.NEWS_TYPE:
        resId = R.drawable.fenneza_icon_default_mp;
        break;
      default:
        break;
    }
    return resId;
  }

  /**
   * 设置sdkName，为空时不修改<br>
   * 
   * @param sdkName
   */
  public static void setSdkName(String sdkName) {
    // A null or empty name is ignored and the previous value, initially the flashlight default, is
    // kept.
    if (!TextUtils.isEmpty(sdkName)) {
      ChannelConfig.sdkName = sdkName;
    }
  }

}
