// Stand-in for the Umeng push service, written for this project: no device is registered here.
package com.umeng.message;

public class PushAgent {

    public String getRegistrationId() {
        return null;
    }
}
