/*
 * Holds a mutable count and label and writes them into a Parcel as one framed object. The count is
 * written under id 2 and the label under id 3, and no field uses id 1.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LabeledCount extends AbstractSafeParcelable {
    public int count;

    public String label;

    public static final Parcelable.Creator<LabeledCount> CREATOR = new ParcelCreator(3);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(count);
        // The label is written after the count, under id 3, before the object frame is closed.
        ParcelWriter.writeString(dest, 3, label);
        ParcelWriter.finishObject(dest, start);
    }
}
