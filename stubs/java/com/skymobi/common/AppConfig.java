// Stand-in for the store SDK's app settings (com.skymobi), written for this project: the channel id that
// ShortcutActivity records; RequestPacket sends it with every store request.
package com.skymobi.common;

public class AppConfig {
    public static String channelId;
}
