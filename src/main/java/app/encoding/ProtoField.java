package app.encoding;

import app.encoding2.ClassKey;

/** The protobuf field property under another name. */
public interface ProtoField extends ClassKey {}
