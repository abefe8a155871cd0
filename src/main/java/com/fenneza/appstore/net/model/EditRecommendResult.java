/*
 * Parsed editor's pick. Its elements are EditElements, so app rows among them are also AppItems.
 */
package com.fenneza.appstore.net.model;

import com.fenneza.appstore.net.bean.EditElement;
import com.skymobi.protocol.ProtocolField;

import java.util.List;

/**
 * An editor's pick (小编推荐): title, reader count, source and its elements. EditorPicksFragment imports it as
 * net.bean.EditRecommendItem; that import points here.
 */
public class EditRecommendResult {
    @ProtocolField(id = 1901)
    public String title;
    @ProtocolField(id = 1902)
    public int count;
    @ProtocolField(id = 1903)
    public String source;
    @ProtocolField(id = 1904)
    public List<EditElement> elements;
}
