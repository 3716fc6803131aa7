/*
 * Pairs a picker request code with the generation that launched it; two keys are equal only when
 * both match.
 */
package app.scanner.impl;

public final class PickerKey {

    public final int code;

    public final long generation;

    public PickerKey(long generation, int code) {
        this.code = code;
        this.generation = generation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PickerKey)) {
            return false;
        }
        PickerKey other = (PickerKey) obj;
        return this.code == other.code && this.generation == other.generation;
    }

    public final int hashCode() {
        // Example: generation 5 and code 2 give 2*31 + 5 = 67, since Long.hashCode of a small
        // non-negative value is the value itself.
        return Long.hashCode(this.generation) + (Integer.hashCode(this.code) * 31);
    }

    public final String toString() {
        return "Picker(code=" + this.code + ", generation=" + this.generation + ")";
    }
}
