// Stand-in for the store SDK's task events (com.skymobi), written for this project.
package com.skymobi.entry;

public class TaskEvents {
    public interface CountListener {
        void onTaskCountChanged(int count);
    }
}
