/*
 * Body of the recommendation request: list type and page index.
 */
package com.fenneza.appstore.net.params;

import com.skymobi.protocol.ProtocolField;

/**
 * Request of /sdk/guess: which recommendation list, which page.
 */
public class RecommendParams {

    @ProtocolField(id = 1661)
    public int typeId;

    @ProtocolField(id = 1662)
    public int pageIndex;
}
