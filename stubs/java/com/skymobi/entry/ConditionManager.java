// Stand-in for the store SDK's condition-change hub (com.skymobi), written for this project.
package com.skymobi.entry;

import com.skymobi.entry.listener.ConditionListener;

import java.util.ArrayList;
import java.util.List;

public class ConditionManager {
    private static final ConditionManager instance = new ConditionManager();
    private final List<ConditionListener> listeners = new ArrayList<ConditionListener>();

    public static ConditionManager getInstance() {
        return instance;
    }

    public void register(ConditionListener l) {
        listeners.add(l);
    }

    public void unregister(ConditionListener l) {
        listeners.remove(l);
    }

    public void notifyChanged(int reason) {
        for (ConditionListener l : new ArrayList<ConditionListener>(listeners)) {
            l.onConditionChanged(reason);
        }
    }
}
