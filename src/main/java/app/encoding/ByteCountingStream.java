/*
 * Discards every byte written and adds how many there were to the public count field. Every write
 * overload takes the same path for every mode value, so mode never changes the count.
 */
package app.encoding;

import java.io.OutputStream;

/**
 * An OutputStream that discards everything written to it and counts the bytes.
 */
public final class ByteCountingStream extends OutputStream {

  /** Total number of bytes written. */
  public long count;

  /** Selects the counting variant; all variants count alike. */
  public final int mode;

  public ByteCountingStream(int mode) {
    this.mode = mode;
  }

  @Override
  public final void write(int bytes) {
    switch (mode) {
      case 0:
        count += 1L;
        return;
      default:
        count += 1L;
        return;
    }
  }

  @Override
  public final void write(byte[] bytes) {
    switch (mode) {
      case 0:
        // Counts the whole array. A null array throws NullPointerException when its length is
        // read.
        count += (long) bytes.length;
        return;
      default:
        count += (long) bytes.length;
        return;
    }
  }

  @Override
  public final void write(byte[] bytes, int offset, int length) {
    switch (mode) {
      case 0:
        // Throws IndexOutOfBoundsException unless 0 <= offset <= bytes.length, length >= 0 and
        // offset + length <= bytes.length. The end >= 0 test catches int overflow: offset 1 with
        // length Integer.MAX_VALUE wraps to a negative end.
        if (offset >= 0) {
          int size = bytes.length;
          if (offset <= size && length >= 0) {
            int end = offset + length;
            if (end <= size && end >= 0) {
              count += (long) length;
              return;
            }
          }
        }
        throw new IndexOutOfBoundsException();
      default:
        if (offset >= 0) {
          int size = bytes.length;
          if (offset <= size && length >= 0) {
            int end = offset + length;
            if (end <= size && end >= 0) {
              count += (long) length;
              return;
            }
          }
        }
        throw new IndexOutOfBoundsException();
    }
  }
}
