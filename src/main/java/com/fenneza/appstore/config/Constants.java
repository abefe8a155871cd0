/*
 * Package-private constant holders that ChannelConfig switches on. ChannelTypes values 1–3 select
 * the channel, and the names, codes and SDK keys are what ChannelConfig returns for each. Codes
 * 10–12 pair with types 1–3, while UNKNOWN (-1) covers any other type.
 */
package com.fenneza.appstore.config;

/**
 * 渠道常量<br>
 * 各渠道参数定义<br>
 */

final class Constants {

  // 渠道名
  final class ChannelNames {

    public static final String CARRIER_NAME = "zjydsdk";
    public static final String FLASHLIGHT_NAME = "flashlight";
    public static final String NEWS_NAME = "xhnews";

  }

  // 渠道种类
  final class ChannelTypes {

    public static final int CARRIER_TYPE = 1;
    public static final int FLASHLIGHT_TYPE = 2;
    public static final int NEWS_TYPE = 3;
  }

  // 渠道code
  final class ChannelCodes {

    public static final int UNKNOWN = -1;
    public static final int CODE_CARRIER = 10;
    public static final int CODE_FLASHLIGHT = 11;
    public static final int CODE_NEWS = 12;
  }

  // sdk名称
  final class SdkKeys {

    public static final String CARRIER_SDK = "2_zjydcmcc_phone_shopper_sdk";
    public static final String NEWS_SDK = "2_xhnews_phone_shopper_sdk";
  }
}
