/*
 * Returns the lower-case hex MD5 of a string's UTF-8 bytes, always 32 characters long.
 */
package com.fenneza.zjydcmcc.statistics;

import java.security.MessageDigest;

/**
 * Signs a report: the lower-case hex MD5 of the text (UTF-8).
 */
public class SignUtil {

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two zero-padded digits: 10 gives "0a", and -1 masked to 255
                // gives "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // A null text also fails inside the try and comes out as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
