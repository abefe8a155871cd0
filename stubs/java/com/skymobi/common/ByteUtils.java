// Stand-in for the store SDK's byte helpers (com.skymobi), written for this project: big-endian ints, UTF-8 strings.
package com.skymobi.common;

import java.nio.charset.Charset;

public class ByteUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static int readInt(byte[] data, int off) {
        return ((data[off] & 0xff) << 24) | ((data[off + 1] & 0xff) << 16) | ((data[off + 2] & 0xff) << 8)
                | (data[off + 3] & 0xff);
    }

    public static String readString(byte[] data, int off, int len) {
        return new String(data, off, len, UTF8);
    }
}
