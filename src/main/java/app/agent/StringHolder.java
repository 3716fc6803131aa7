/*
 * Mutable holder for one String; value starts as null.
 */
package app.agent;

public final class StringHolder {
    public String value;
}
