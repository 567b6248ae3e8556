package com.solravo.phonefilm.usb;

import java.io.IOException;
import java.io.RandomAccessFile;

public class BytesUtil {

    /**
     * The whole file as text in the default charset (the senders turn it back into bytes with
     * String.getBytes()); "" if it cannot be read.
     */
    public static String readFileData(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return new String(data);
        } catch (IOException e) {
            return "";
        }
    }
}
