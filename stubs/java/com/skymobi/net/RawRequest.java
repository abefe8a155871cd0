// Stand-in for the store SDK's transport (com.skymobi), written for this project: POSTs the RequestPacket of the
// params to SdkConfig.serverUrl + path and returns the reply's bytes. Every reply starts with a header block
// (type 1, length 4, int32 status; 12 bytes); status 0 is success, any other answer or an I/O error is a
// RequestException.
package com.skymobi.net;

import com.skymobi.common.ByteUtils;
import com.skymobi.common.RequestPacket;
import com.skymobi.common.SdkConfig;
import com.skymobi.common.StreamUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RawRequest {
    public static final int HEADER_ID = 1;

    public byte[] fetchBytes(Object params, String path) throws RequestException {
        return requestBytes(path, new RequestPacket(params));
    }

    protected byte[] requestBytes(String apiPath, RequestPacket packet) throws RequestException {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(SdkConfig.serverUrl + apiPath).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(15000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = c.getOutputStream();
            out.write(packet.toBytes());
            out.close();
            if (c.getResponseCode() != 200) {
                throw new RequestException("HTTP " + c.getResponseCode() + " " + apiPath);
            }
            byte[] data = StreamUtils.readBytes(c.getInputStream());
            if (data.length < 12 || ByteUtils.readInt(data, 0) != HEADER_ID) {
                throw new RequestException("bad reply " + apiPath);
            }
            int status = ByteUtils.readInt(data, 8);
            if (status != 0) {
                throw new RequestException("status " + status + " " + apiPath);
            }
            return data;
        } catch (IOException e) {
            throw new RequestException(apiPath, e);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
