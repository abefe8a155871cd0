/*
 * get makes a new instance over the same directory each time. With no state in memory, instances
 * can be used in place of one another. Each key names one file, and every put replaces that file's
 * contents whatever type was stored before. The readers turn any failure into null.
 */
package cn.quanoren.entrancefor4g.utils.Cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * File cache under the app's cache dir ("ACache"): one file per key holding a string, a
 * serialized object or a PNG. A missing or unreadable entry reads back as null.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal: "user" becomes 3599307 and "User"
        // becomes 2645995, so the two keys LoginActivityFor writes land in separate files.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] data) {
        try {
            // Opening the file truncates it, so a shorter new value leaves no old bytes behind.
            FileOutputStream out = new FileOutputStream(file(key));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        // getBytes and new String in getAsString both use the platform's default charset, so a
        // value round-trips as long as that charset stays the same.
        write(key, value.getBytes());
    }

    public String getAsString(String key) {
        File f = file(key);
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(f));
            try {
                // The buffer is sized from the file length. A missing file throws IOException and
                // reads back as null.
                byte[] data = new byte[(int) f.length()];
                in.readFully(data);
                return new String(data);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, Serializable value) {
        // The object is serialized in memory first, so if serialization fails nothing is written
        // and the old entry stays.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, Bitmap value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray());
    }

    public Bitmap getAsBitmap(String key) {
        File f = file(key);
        // decodeFile also returns null for a file it cannot decode.
        return f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
    }

    public boolean remove(String key) {
        // Returns false when no file was deleted, for example when the key was never stored.
        return file(key).delete();
    }
}
