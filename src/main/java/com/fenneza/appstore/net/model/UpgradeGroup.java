/*
 * Parsed upgrade-guess group. Its apps use id 1545, the same as the sapp app list.
 */
package com.fenneza.appstore.net.model;

import com.skymobi.protocol.ProtocolField;

import java.util.List;

/**
 * One named group of an upgrade-guess reply and its apps.
 */
public class UpgradeGroup {

    @ProtocolField(id = 1671)
    public String name;

    @ProtocolField(id = 1545)
    public List<AppItem> apps;
}
