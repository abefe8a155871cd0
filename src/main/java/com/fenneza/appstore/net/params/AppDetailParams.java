/*
 * Body of the app detail request. It names the app by id and version, and a byte for the entry
 * point.
 */
package com.fenneza.appstore.net.params;

import com.skymobi.protocol.ProtocolField;

/**
 * Request of /sdk/appDetail: which app, which version, from which entry (access).
 */
public class AppDetailParams {

    @ProtocolField(id = 1601)
    public int appId;

    @ProtocolField(id = 1602)
    public int versionCode;

    @ProtocolField(id = 1603)
    public byte sourceType;
}
