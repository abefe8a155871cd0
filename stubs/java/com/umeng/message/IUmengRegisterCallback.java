// Stand-in for the Umeng push service's registration callback, written for this project.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
