// Stand-in for the store SDK's block parser (com.skymobi), written for this project from its callers. A structure is
// a run of blocks: int32 type id, int32 length, value (big-endian). Each block goes to the field whose @ProtocolField
// id is its type: int 4 bytes, long 8, short 2, byte/boolean 1, String UTF-8, a List one block whose value holds one
// child block per element (any child type id), any other class a nested structure. Unknown blocks are skipped.
package com.skymobi.protocol;

import com.skymobi.common.ByteUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ResponseParser<T> {

    public T parse(byte[] data, int start, int end, Class<T> type)
            throws InstantiationException, IllegalAccessException {
        T result = type.newInstance();
        fill(result, data, start, end);
        return result;
    }

    /** Fills the annotated fields of target from the blocks in data[start, end). */
    public static void fill(Object target, byte[] data, int start, int end) throws InstantiationException,
            IllegalAccessException {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(ProtocolField.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        while (end - start >= 8) {
            int id = ByteUtils.readInt(data, start);
            int len = ByteUtils.readInt(data, start + 4);
            start += 8;
            if (len < 0 || len > end - start) {
                break;
            }
            for (Field f : fields) {
                if (f.getAnnotation(ProtocolField.class).id() == id) {
                    f.set(target, value(f.getType(), f.getGenericType(), data, start, len));
                }
            }
            start += len;
        }
    }

    private static Object value(Class<?> type, Type generic, byte[] data, int off, int len)
            throws InstantiationException, IllegalAccessException {
        if (type == int.class || type == Integer.class) {
            return len >= 4 ? ByteUtils.readInt(data, off) : 0;
        } else if (type == long.class || type == Long.class) {
            return len >= 8 ? ((long) ByteUtils.readInt(data, off) << 32) | (ByteUtils.readInt(data, off + 4) & 0xffffffffL) : 0L;
        } else if (type == short.class || type == Short.class) {
            return len >= 2 ? (short) (((data[off] & 0xff) << 8) | (data[off + 1] & 0xff)) : (short) 0;
        } else if (type == byte.class || type == Byte.class) {
            return len >= 1 ? data[off] : (byte) 0;
        } else if (type == boolean.class || type == Boolean.class) {
            return len >= 1 && data[off] != 0;
        } else if (type == String.class) {
            return ByteUtils.readString(data, off, len);
        } else if (List.class.isAssignableFrom(type)) {
            Class<?> element = Object.class;
            if (generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                element = arg instanceof Class ? (Class<?>) arg : (Class<?>) ((ParameterizedType) arg).getRawType();
            }
            List<Object> list = new ArrayList<Object>();
            int end = off + len;
            while (end - off >= 8) {
                int childLen = ByteUtils.readInt(data, off + 4);
                off += 8;
                if (childLen < 0 || childLen > end - off) {
                    break;
                }
                list.add(value(element, element, data, off, childLen));
                off += childLen;
            }
            return list;
        }
        Object nested = type.newInstance();
        fill(nested, data, off, off + len);
        return nested;
    }
}
