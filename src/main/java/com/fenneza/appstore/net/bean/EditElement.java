/*
 * Its ids 1911–1913 sit beside the inherited AppItem ids, so one element type carries every kind,
 * and only the fields its type uses are meaningful.
 */
package com.fenneza.appstore.net.bean;

import com.fenneza.appstore.net.model.AppItem;
import com.skymobi.protocol.ProtocolField;

/**
 * One element of an editor's pick: 1 heading (title), 2 text, 3 image (imageUrl), 4 app row (the AppItem fields,
 * size in bytes), 5 separator.
 */
public class EditElement extends AppItem {
    @ProtocolField(id = 1911)
    public int type;
    @ProtocolField(id = 1912)
    public String title;
    @ProtocolField(id = 1913)
    public String text;
}
