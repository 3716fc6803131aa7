// Stand-in for the emoji library's metadata reader (MetadataListReader): finds the emoji metadata
// ("Emji" entry of the OpenType "meta" table) in a font file and gives it back as a buffer.
package compat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class MetadataReader {
    public static ByteBuffer read(MappedByteBuffer font) throws IOException {
        ByteBuffer in = font.duplicate();
        int tables = in.getShort(4) & 0xffff;
        for (int t = 0; t < tables; t++) {
            // Table records follow the 12-byte header: tag, checksum, offset, length.
            int record = 12 + 16 * t;
            if (in.getInt(record) != 0x6d657461) continue; // "meta"
            int meta = in.getInt(record + 8);
            int maps = in.getInt(meta + 12);
            for (int m = 0; m < maps; m++) {
                // Data maps follow the 16-byte meta header: tag, data offset (from meta), length.
                int map = meta + 16 + 12 * m;
                if (in.getInt(map) != 0x456d6a69) continue; // "Emji"
                in.position(meta + in.getInt(map + 4));
                in.limit(in.position() + in.getInt(map + 8));
                // This gives the raw slice; the library's read parses it into a MetadataList.
                return in.slice();
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
