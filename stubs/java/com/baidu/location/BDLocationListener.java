// Stand-in for the Baidu location service's callback, written for this project.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
