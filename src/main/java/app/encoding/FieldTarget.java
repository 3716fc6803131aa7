package app.encoding;

import app.encoding2.ClassKey;

/** The protobuf field property under another name, with its other accessor spellings. */
public interface FieldTarget extends ClassKey {
    default int fieldNumber() {
        return tag();
    }

    default IntEncoding encoding() {
        return intEncoding();
    }
}
