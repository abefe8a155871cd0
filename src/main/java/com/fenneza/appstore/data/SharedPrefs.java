package com.fenneza.appstore.data;

/** util.SharedPrefs under the name AppListResponse uses. */
public class SharedPrefs extends com.fenneza.appstore.util.SharedPrefs {
}
