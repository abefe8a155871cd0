// Stand-in for the iFlytek speech service's error codes, written for this project.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int NO_SPEECH = 1;
}
