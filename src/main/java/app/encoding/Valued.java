package app.encoding;

public interface Valued {

  /**
   * Returns the int value for this instance.
   */
  int getValue();
}
