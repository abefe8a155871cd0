/*
 * Body of a section list request, filled through chaining setters.
 */
package com.fenneza.appstore.net.params;

import com.skymobi.protocol.ProtocolField;

/** Request of a section list: which list, from which index, how many; extra is the channel's SDK prefix. */
public class SectionParams {
    @ProtocolField(id = 2001)
    public int listId;
    @ProtocolField(id = 2002)
    public int startIndex;
    @ProtocolField(id = 2003)
    public int count;
    @ProtocolField(id = 2004)
    public String extra;
    /**
     * Has no protocol id, so it is never sent in the body.
     */
    public String url;

    /**
     * Example: withIds(7, 20, 20) asks list 7 for 20 entries starting at index 20.
     */
    public SectionParams withIds(int listId, int startIndex, int count) {
        this.listId = listId;
        this.startIndex = startIndex;
        this.count = count;
        return this;
    }

    public SectionParams withExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
