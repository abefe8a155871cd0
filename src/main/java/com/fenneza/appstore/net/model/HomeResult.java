/*
 * Parsed home frame reply. Each section is a CategoryItem whose type tells a banner from the main
 * list.
 */
package com.fenneza.appstore.net.model;

import com.skymobi.protocol.ProtocolField;

import java.util.List;

/**
 * The home frame: its title and its sections (the sub-sections of the home tab). HomeFragment imports it as
 * net.response.HomeResult and reads the sections as list, so both fields take the sections block.
 */
public class HomeResult {
    @ProtocolField(id = 1501)
    public String title;
    @ProtocolField(id = 1502)
    public List<CategoryItem> sections;
    @ProtocolField(id = 1502)
    public List<CategoryItem> list;
}
