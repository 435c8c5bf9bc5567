/*
 * Reads a whole file into memory, XOR-decodes it with ByteXorCodec and turns the bytes into a
 * String in the platform charset.
 */
package com.syronix.rlog.storage;

import com.syronix.rlog.util.ByteXorCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files that rlog keeps between starts. Their bytes are stored XOR-coded (ByteXorCodec).
 */
public class FileHelper {
    /**
     * The decoded text of the file, or "" when it is missing or unreadable.
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        // The buffer is sized from the length at open; if the file ends sooner, the loop stops and
        // the tail stays zero bytes.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return new String(ByteXorCodec.xorBytes(data));
    }

    /**
     * False when nothing was deleted, including for a path that doesn't exist.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
