// Stand-in for the store SDK's image-load callback (com.skymobi), written for this project.
package com.skymobi.core;

import android.os.Message;

public interface LoadCallback {
    void onLoaded(Message msg);
}
