/*
 * Holds eight immutable values, six ints, an enabled flag and a label, and writes them to a Parcel
 * as one framed object with field ids 1 to 8 in declaration order. Parcels are read back through
 * CREATOR.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ConfigRecord extends AbstractSafeParcelable {

    public final int major, minor, patch, build, revision, level;
    public final boolean enabled;
    public final String label;

    public ConfigRecord(
            int major,
            int minor,
            int patch,
            int build,
            int revision,
            int level,
            boolean enabled,
            String label) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
        this.revision = revision;
        this.level = level;
        this.enabled = enabled;
        this.label = label;
    }

    /**
     * Parcelable needs this static creator to rebuild instances; it is shared as a ParcelCreator
     * built with 16.
     */
    public static final Parcelable.Creator<ConfigRecord> CREATOR = new ParcelCreator(16);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned here must be passed to finishObject after the last field, so the
        // fields are written between the two calls.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(major);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(minor);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(patch);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(build);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(revision);
        ParcelWriter.writeHeader(dest, 6, 4);
        dest.writeInt(level);
        ParcelWriter.writeHeader(dest, 7, 4);
        // The flag is stored as an int under id 7, 1 for true and 0 for false.
        dest.writeInt(enabled ? 1 : 0);
        // The label goes last, under id 8, through the writer's string helper instead of a
        // fixed-size header.
        ParcelWriter.writeString(dest, 8, label);
        ParcelWriter.finishObject(dest, start);
    }
}
