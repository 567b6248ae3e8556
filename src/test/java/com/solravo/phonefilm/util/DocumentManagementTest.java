/*
 * Checks DocumentManagement.getSplitFile, which cuts a .plt file into numbered name_i.tmp packets
 * beside it and returns their count. split writes the content, splits it and reads each packet
 * back with BytesUtil.readFileData. It fails if a packet exists beyond the count, and the test
 * compares the packets in order with slices of the file.
 */
package com.solravo.phonefilm.util;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solravo.phonefilm.usb.BytesUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocumentManagementTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Splits a file named name+".plt" and reads the packets back as the senders do. */
    private List<String> split(String name, String content, long size) throws IOException {
        // Packets are named from the name without ".plt": "exact" gives exact_0.tmp, exact_1.tmp
        // and so on.
        File file = new File(dir.getRoot(), name + ".plt");
        Files.write(file.toPath(), content.getBytes(US_ASCII));
        int count = DocumentManagement.getSplitFile(file, size);
        List<String> packets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            packets.add(BytesUtil.readFileData(new File(dir.getRoot(), name + "_" + i + ".tmp").getPath()));
        }
        // No file at index count means no extra packet was written past the last one counted.
        assertFalse(new File(dir.getRoot(), name + "_" + count + ".tmp").exists());
        return packets;
    }

    @Test
    public void packetsReadBackAsTheFileInOrder() throws IOException {
        // 15 bytes at 5 per packet give exactly three full packets.
        assertEquals(Arrays.asList("IN;SP", "1;PU0", ",0;PD"), split("exact", "IN;SP1;PU0,0;PD", 5));
        // 10 bytes at 7 per packet give one full packet of 7 and a last packet holding the
        // remaining 3.
        assertEquals(Arrays.asList("IN;SP1;", "PU;"), split("rest", "IN;SP1;PU;", 7));
        // A file smaller than the packet size stays one packet.
        assertEquals(Arrays.asList("IN;"), split("small", "IN;", 240800));
        // A file that does not exist yields a count of 0.
        assertEquals(0, DocumentManagement.getSplitFile(new File(dir.getRoot(), "missing.plt"), 5));
    }
}
