// Stand-in for the store SDK's request failure (com.skymobi), written for this project. The code also imports it as
// com.skymobi.core.RequestException and com.skymobi.exception.RequestException; those imports point here.
package com.skymobi.net;

public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
