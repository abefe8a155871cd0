// Stand-in for the lzyc location helper's callback, written for this project.
package com.lzyc.loclib;

public interface LocBack {
    void locBack(double latitude, double longitude, String city);
}
