package com.fenneza.appstore.net.params;

/**
 * Request of /sdk/sdkguess. It carries no field of its own: the server answers for the channel the
 * request packet names.
 */
public class SdkGuessParams {
}
