/*
 * Parsed reply of the app detail request. Screenshots are PreviewImage entries, which are
 * Conditions whose image key is their address, so the image loader can fetch them directly.
 */
package com.fenneza.appstore.net.model;

import com.fenneza.appstore.net.model.image.PreviewImage;
import com.skymobi.protocol.ProtocolField;

import java.util.List;

/**
 * Reply of /sdk/appDetail: the description, the version name and the screenshots.
 */
public class AppDetailResult {

    @ProtocolField(id = 1611)
    public String description;

    @ProtocolField(id = 1612)
    public String versionName;

    @ProtocolField(id = 1613)
    public List<PreviewImage> screenshots;
}
