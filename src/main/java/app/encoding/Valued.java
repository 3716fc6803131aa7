/*
 * Implementers satisfy Encodable.encodedValue by supplying getValue alone.
 */
package app.encoding;

public interface Valued extends app.encoding2.Encodable {

  int getValue();

  @Override
  default int encodedValue() {
    return getValue();
  }
}
