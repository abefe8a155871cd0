// Stand-in for the store SDK's parsed request (com.skymobi), written for this project: sends the params, parses the
// reply's blocks into instantiateResult() by @ProtocolField ids (ResponseParser). No cache.
package com.skymobi.protocol;

import com.skymobi.common.RequestPacket;
import com.skymobi.net.RawRequest;
import com.skymobi.net.RequestException;

public class SimpleParsedRequest extends RawRequest {

    protected Object instantiateResult() {
        return null;
    }

    public Object load(Object params, String apiPath) throws RequestException {
        return parse(requestBytes(apiPath, new RequestPacket(params)));
    }

    protected Object parse(byte[] data) throws RequestException {
        Object result = instantiateResult();
        if (result == null || data == null) {
            return null;
        }
        try {
            ResponseParser.fill(result, data, 0, data.length);
        } catch (Exception e) {
            throw new RequestException("unparsable reply", e);
        }
        return result;
    }
}
