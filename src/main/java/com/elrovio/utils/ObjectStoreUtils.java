/*
 * Stores one Serializable per file through Java object streams, and failures reach the caller as
 * IOException or ClassNotFoundException.
 */
package com.elrovio.utils;

import android.content.Context;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialization of one object to a file.
 */
public class ObjectStoreUtils {

    public static Object readSerializedObject(Context context, String path)
            throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            // The caller must cast the result, and the stored object's class must be loadable
            // here.
            return in.readObject();
        }
    }

    public static void writeSerializedObject(Context context, String path, Serializable object)
            throws IOException {
        // FileOutputStream truncates any existing file, so each write replaces the previous
        // object.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
        }
    }
}
