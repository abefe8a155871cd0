/*
 * A node of the home frame tree. Tabs hold their sub-sections in items, recursively. title and
 * list have no protocol id and are filled only by code.
 */
package com.fenneza.appstore.net.model;

import com.skymobi.protocol.ProtocolField;

import java.util.List;

/**
 * A frame entry of the home frame: a home tab (name, its sub-sections in items) or one sub-section (frameId, the
 * section list id, and its type: top banner, second banner or the main list). HomeFragment imports it as
 * net.response.CategoryItem and wraps the home result in one as title and list.
 */
public class CategoryItem {
    /**
     * A type outside 1–3 makes all three is-checks false.
     */
    public static final int TYPE_TOP_BANNER = 1, TYPE_SECOND_BANNER = 2, TYPE_CLASSIFICATION = 3;

    @ProtocolField(id = 1601)
    public int frameId;
    @ProtocolField(id = 1602)
    public String name;
    @ProtocolField(id = 1603)
    public int type;
    @ProtocolField(id = 1604)
    public List<CategoryItem> items;

    public String title;
    public List<CategoryItem> list;

    public boolean isTopBanner() {
        return type == TYPE_TOP_BANNER;
    }

    public boolean isSecondBanner() {
        return type == TYPE_SECOND_BANNER;
    }

    public boolean isClassification() {
        return type == TYPE_CLASSIFICATION;
    }
}
