/*
 * Parsed free-traffic reply; enabled stays false unless the reply sets it.
 */
package com.fenneza.appstore.net.model;

import com.skymobi.protocol.ProtocolField;

/**
 * Reply of /sdk/freeflow: whether the carrier does not charge the store's traffic.
 */
public class FreeFlowResult {

    @ProtocolField(id = 1631)
    boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
