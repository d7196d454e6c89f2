/*
 * Packs a random UUID into 16 bytes, the most significant 64 bits first, in big-endian order.
 */
package oracle.dbtools.common.util;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Random UUIDs as 16 bytes.
 */
public final class UUIDs {
    public static byte[] uuid() {
        UUID uuid = UUID.randomUUID();
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }
}
