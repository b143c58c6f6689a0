package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for VasDolly's ChannelReaderUtil (not served): reads the channel that VasDolly writes
 * into the APK Signing Block of the installed APK (id 0x881155ff); null when the APK has none.
 */
public final class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) return null;
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            long cdOffset = centralDirectoryOffset(f);
            if (cdOffset < 32) return null;
            ByteBuffer footer = read(f, cdOffset - 24, 24);
            long blockSize = footer.getLong();
            if (footer.getLong() != MAGIC_LO || footer.getLong() != MAGIC_HI) return null;
            long start = cdOffset - blockSize - 8;
            if (start < 0) return null;
            ByteBuffer pairs = read(f, start + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long len = pairs.getLong();
                int id = pairs.getInt();
                int valueLen = (int) (len - 4);
                if (valueLen < 0 || valueLen > pairs.remaining()) return null;
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLen];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLen);
            }
        } catch (IOException | RuntimeException ignored) {
            // not a readable zip: no channel
        }
        return null;
    }

    /** The central directory offset from the End of Central Directory record (searched from the end). */
    private static long centralDirectoryOffset(RandomAccessFile f) throws IOException {
        long size = f.length();
        int scan = (int) Math.min(size, 22 + 0xffff);
        ByteBuffer tail = read(f, size - scan, scan);
        for (int p = scan - 22; p >= 0; p--) {
            if (tail.getInt(p) == 0x06054b50) return tail.getInt(p + 16) & 0xffffffffL;
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile f, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        f.seek(offset);
        f.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
