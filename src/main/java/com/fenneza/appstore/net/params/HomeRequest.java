/*
 * Body of the home and keyword requests. Id 2004 is the same as SectionParams.extra.
 */
package com.fenneza.appstore.net.params;

import com.skymobi.protocol.ProtocolField;

/** Request of the home frame and of the search keywords. HomeFragment imports it as net.request.HomeRequest. */
public class HomeRequest {
    @ProtocolField(id = 2004)
    public String sdkPrefix;
}
