package app.encoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.encoding2.ProtobufDataEncoder;
import app.encoding2.ProtobufTag;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;

/** Both protobuf writers (ProtobufEncoder, ProtobufDataEncoder) over the builder's encoder maps. */
public class ProtobufWritersTest {
    /**
     * Tags 1 to 4 become the protobuf field numbers.
     */
    static final FieldDescriptor F1 = field(1), F2 = field(2), F3 = field(3), F4 = field(4);

    static final class Inner {
        long v = 300L;
    }

    static final class Outer {
        long n = 150L;
        String s = "hi";
        Inner inner = new Inner();
        /**
         * A single entry keeps the byte order fixed whatever the HashMap's iteration order.
         */
        HashMap<String, Long> map = new HashMap<>(Collections.singletonMap("k", 1L));
    }

    static FieldDescriptor field(int tag) {
        return FieldDescriptor.builder("f" + tag).withProperty(new ProtobufTag(tag)).build();
    }

    static ObjectEncoderContext writer(boolean dataEncoder, EncoderRegistry reg, ByteArrayOutputStream out) {
        return dataEncoder
                ? new ProtobufDataEncoder(out, (HashMap) reg.objectEncoders, (HashMap) reg.valueEncoders, EncoderRegistry.FALLBACK_ENCODER)
                : new ProtobufEncoder(out, (HashMap) reg.objectEncoders, (HashMap) reg.valueEncoders, EncoderRegistry.FALLBACK_ENCODER);
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        // The cast keeps the low byte, so values above 127 such as 0x96 fit.
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @Test
    public void registeredObjectIsWrittenAsVarintStringNestedMessageAndMapEntry() throws Exception {
        EncoderRegistry reg = new EncoderRegistry();
        reg.registerEncoder(Outer.class, (ObjectEncoder) (o, c) -> {
            Outer m = (Outer) o;
            ((ObjectEncoderContext) c).add(F1, m.n).add(F2, m.s).add(F3, m.inner).add(F4, m.map);
        });
        reg.registerEncoder(Inner.class, (ObjectEncoder) (o, c) -> ((ObjectEncoderContext) c).add(F1, ((Inner) o).v));
        // A tag byte is field << 3 | wire type. 0x08 is field 1 varint, and 150 is 0x96 0x01. 0x12
        // is field 2, length 2, "hi". 0x1A is field 3, a nested message of 3 bytes: 0x08 and 300
        // as 0xAC 0x02. 0x22 is field 4, a map entry of 5 bytes: key 0x0A 0x01 'k' and value 0x10
        // 0x01.
        byte[] expected = bytes(0x08, 0x96, 0x01, 0x12, 0x02, 'h', 'i', 0x1A, 0x03, 0x08, 0xAC, 0x02,
                0x22, 0x05, 0x0A, 0x01, 'k', 0x10, 0x01);
        // Both writers must give identical bytes.
        for (boolean dataEncoder : new boolean[] {false, true}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writer(dataEncoder, reg, out).inline(new Outer());
            assertArrayEquals("ProtobufDataEncoder=" + dataEncoder, expected, out.toByteArray());
        }
    }

    @Test
    public void unregisteredTypeAndUntaggedFieldAreRefusedBeforeAnythingIsWritten() {
        EncoderRegistry reg = new EncoderRegistry();
        for (boolean dataEncoder : new boolean[] {false, true}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectEncoderContext ctx = writer(dataEncoder, reg, out);
            EncodingException e = assertThrows(EncodingException.class, () -> ctx.add(F1, new Object()));
            assertEquals("Couldn't find encoder for type java.lang.Object", e.getMessage());
            e = assertThrows(EncodingException.class, () -> ctx.add(FieldDescriptor.of("untagged"), 5L));
            assertEquals("Field has no @Protobuf config", e.getMessage());
            // The refusals happen before anything reaches the stream.
            assertEquals(0, out.size());
        }
    }

    @Test
    public void logEventRecordIsWrittenWithItsFieldNumbersAndEnumCode() throws Exception {
        EncoderRegistry reg = new EncoderRegistry();
        reg.registerEncoder(LogEventRecord.class, LogEventEncoder.INSTANCE);
        reg.registerEncoder(ErrorCodeRecord.class, ErrorCodeEncoder.INSTANCE);
        LogEventRecord record = new LogEventRecord();
        record.logEventKey = ScanType.TYPE_GMV;
        record.eventCount = 5L;
        ErrorCodeRecord error = new ErrorCodeRecord();
        error.errorCode = 7;
        record.inferenceDurationStats = error;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer(false, reg, out).inline(record);
        // 0x08 0x03 writes TYPE_GMV as its code 3 in field 1; 0x10 0x05 writes the count; 0x1A
        // 0x02 nests the error code 7 in field 3.
        assertArrayEquals(bytes(0x08, 0x03, 0x10, 0x05, 0x1A, 0x02, 0x08, 0x07), out.toByteArray());
    }
}
