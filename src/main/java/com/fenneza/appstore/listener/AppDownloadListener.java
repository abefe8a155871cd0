/*
 * Plain holder for an app record's banner address and an untyped callback.
 */
package com.fenneza.appstore.listener;

/** The store's event object of an app record (DownloadInfo.getEventListener): its banner image and a callback. */
public class AppDownloadListener {
    public String imageUrl;
    public Object callback;
}
