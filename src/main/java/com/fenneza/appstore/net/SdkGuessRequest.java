/*
 * Gives the parser a new SdkGuessResponse for each reply, so replies never share one object.
 */
package com.fenneza.appstore.net;

import com.skymobi.protocol.SimpleParsedRequest;

/**
 * Parses each sdk-guess reply into a fresh SdkGuessResponse.
 */
class SdkGuessRequest extends SimpleParsedRequest {

    @Override
    protected Object instantiateResult() {
        return new SdkGuessResponse();
    }
}
