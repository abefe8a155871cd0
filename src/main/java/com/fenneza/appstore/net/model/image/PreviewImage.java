/*
 * A screenshot Condition whose image key is its address.
 */
package com.fenneza.appstore.net.model.image;

import com.skymobi.entry.Condition;
import com.skymobi.protocol.ProtocolField;

/**
 * One screenshot of an app detail reply; its image is the address the reply gives.
 */
public class PreviewImage extends Condition {

    /**
     * Package-private; only the parser fills it, and it stays null when the reply omits it.
     */
    @ProtocolField(id = 1621)
    String url;

    @Override
    public String getImageKey() {
        return url;
    }
}
