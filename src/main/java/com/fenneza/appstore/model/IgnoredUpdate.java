/*
 * Serializable, so records can go through Java object streams or Intent extras.
 */
package com.fenneza.appstore.model;

import java.io.Serializable;

/** An update the user chose to ignore: the package at that version. */
public class IgnoredUpdate implements Serializable {
    public String packageName;
    public int versionCode;
}
