// Stand-in for the vendor framework's SemExtendedFormat: appends tagged data entries (key, type, bytes) after a file's content.
package com.samsung.android.media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SemExtendedFormat {
    // Each entry: key, data, then key length, data length and data type as ints.
    private static final int ENTRY_HEADER_SIZE = 12;

    public static long getRequiredBufferSize(long createdSize, int dataCount, long dataSize, long keyLength) {
        return createdSize + dataSize + keyLength + (long) dataCount * ENTRY_HEADER_SIZE;
    }

    public static int addData(ByteBuffer buffer, String keyName, byte[] data, int dataType, int option) {
        byte[] key = keyName.getBytes(StandardCharsets.UTF_8);
        buffer.put(key).put(data).putInt(key.length).putInt(data.length).putInt(dataType);
        return buffer.position();
    }

    public static int addData(File file, String keyName, byte[] data, int dataType, int option) throws IOException {
        byte[] key = keyName.getBytes(StandardCharsets.UTF_8);
        ByteBuffer entry = ByteBuffer.allocate(key.length + data.length + ENTRY_HEADER_SIZE);
        addData(entry, keyName, data, dataType, option);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(entry.array());
        }
        return (int) file.length();
    }

    public static int addData(File file, String keyName, File dataFile, int dataType, int option) throws IOException {
        return addData(file, keyName, Files.readAllBytes(dataFile.toPath()), dataType, option);
    }
}
