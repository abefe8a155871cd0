// Stand-in for the store SDK's request packet (com.skymobi), written for this project: the body of a store request,
// the params object's @ProtocolField fields as blocks (int32 type id, int32 length, value; big-endian), in the
// format ResponseParser reads, followed by the channel block (id 2901, AppConfig.channelId) when one is set.
package com.skymobi.common;

import com.skymobi.protocol.ProtocolField;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class RequestPacket {
    public static final int CHANNEL_ID = 2901;

    private final byte[] body;

    public RequestPacket(Object params) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (params != null) {
                writeFields(params, new DataOutputStream(out));
            }
            if (AppConfig.channelId != null) {
                write(new DataOutputStream(out), CHANNEL_ID, AppConfig.channelId);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        body = out.toByteArray();
    }

    public byte[] toBytes() {
        return body;
    }

    private static void writeFields(Object o, DataOutputStream out) throws IOException, IllegalAccessException {
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ProtocolField pf = f.getAnnotation(ProtocolField.class);
                if (pf != null && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    Object v = f.get(o);
                    if (v != null) {
                        write(out, pf.id(), v);
                    }
                }
            }
        }
    }

    private static void write(DataOutputStream out, int id, Object v) throws IOException, IllegalAccessException {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(value);
        if (v instanceof Integer) {
            d.writeInt((Integer) v);
        } else if (v instanceof Long) {
            d.writeLong((Long) v);
        } else if (v instanceof Short) {
            d.writeShort((Short) v);
        } else if (v instanceof Byte) {
            d.writeByte((Byte) v);
        } else if (v instanceof Boolean) {
            d.writeByte((Boolean) v ? 1 : 0);
        } else if (v instanceof String) {
            d.write(((String) v).getBytes("UTF-8"));
        } else if (v instanceof List) {
            for (Object e : (List<?>) v) {
                write(d, 600, e);
            }
        } else {
            writeFields(v, d);
        }
        out.writeInt(id);
        out.writeInt(value.size());
        value.writeTo(out);
    }
}
