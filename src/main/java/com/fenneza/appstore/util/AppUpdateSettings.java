package com.fenneza.appstore.util;

/** Marks a screen that shows the update dialogs (BaseActivity). */
public interface AppUpdateSettings {
}
