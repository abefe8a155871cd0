// Stand-in for the store SDK's task counter (com.skymobi), written for this project: tells its listeners the number
// of running or waiting downloads when it changes (DownloadManager calls setCount).
package com.skymobi.entry;

import java.util.ArrayList;
import java.util.List;

public class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private final List<TaskEvents.CountListener> listeners = new ArrayList<TaskEvents.CountListener>();
    private int count;

    public static TaskManager getInstance() {
        return instance;
    }

    public void addListener(TaskEvents.CountListener l) {
        listeners.add(l);
    }

    public void removeListener(TaskEvents.CountListener l) {
        listeners.remove(l);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (this.count != count) {
            this.count = count;
            for (TaskEvents.CountListener l : new ArrayList<TaskEvents.CountListener>(listeners)) {
                l.onTaskCountChanged(count);
            }
        }
    }
}
