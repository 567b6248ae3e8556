package com.solravo.phonefilm.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The download folder and the cut file's packets.
 */
public class DocumentManagement {

    /** Makes the folder if it does not exist yet. */
    public static void checkExist(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Splits file into packets of at most size bytes, written as "&lt;path without extension&gt;_&lt;i&gt;.tmp"
     * (i from 0), and returns their count; 0 if the file cannot be read or written.
     */
    public static int getSplitFile(File file, long size) {
        String path = file.getPath();
        String base = path.substring(0, path.lastIndexOf("."));
        long length = file.length();
        int count = (int) ((length + size - 1) / size);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            for (int i = 0; i < count; i++) {
                byte[] packet = new byte[(int) Math.min(size, length - i * size)];
                in.readFully(packet);
                try (FileOutputStream out = new FileOutputStream(base + "_" + i + ".tmp")) {
                    out.write(packet);
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return count;
    }
}
