// Stand-in for the store SDK's start-up state (com.skymobi), written for this project: 0 until the SDK's data is
// initialised (DataManager.Initializer.init), then 1.
package com.skymobi.entry;

public class AppState {
    private static final AppState instance = new AppState();
    private volatile int state;

    public static AppState getInstance() {
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
