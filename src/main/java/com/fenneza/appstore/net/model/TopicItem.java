/*
 * A topic or category entry whose image is its imageUrl. Field 601 matches AppItem's kind id, so
 * one kind byte tells entry types apart.
 */
package com.fenneza.appstore.net.model;

import com.skymobi.entry.Condition;
import com.skymobi.protocol.ProtocolField;

/**
 * A topic (专题) or category entry of a section list (kind 2 or 3). Also imported as net.bean.TopicItem and
 * net.response.TopicItem; those imports point here. Its image is its imageUrl.
 */
public class TopicItem extends Condition {
    @ProtocolField(id = 601)
    public byte kind;
    @ProtocolField(id = 1801)
    public int id;
    @ProtocolField(id = 1802)
    public String title;
    @ProtocolField(id = 1803)
    public String description;
    @ProtocolField(id = 1804)
    public String imageUrl;

    @Override
    public String getImageKey() {
        return imageUrl;
    }
}
