package app.encoding2;

/** A protobuf field property value under another name. */
public final class TagValue extends ProtobufTag {
    public TagValue(int tag) {
        super(tag);
    }
}
