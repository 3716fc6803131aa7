/*
 * Parcelable record holding a header, two strings and four arrays. writeToParcel writes them as
 * numbered fields inside one object header, and CREATOR supplies the reading side through
 * ParcelCreator.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BarcodeRecord extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BarcodeRecord> CREATOR = new ParcelCreator(14);

    public Header header;
    public String name;
    public String address;
    public LabeledCount[] counts;
    public Extra[] extras;
    public String[] tags;
    public Tag[] items;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // startPos records where the header begins and must be handed to finishObjectHeader after
        // the last field. Fields use numbers 2 to 8 in declaration order, and a reader finds each
        // value by that number.
        int startPos = ParcelWriter.beginObjectHeader(parcel, 20293);

        /* header */
        ParcelWriter.writeParcelable(parcel, 2, this.header, flags);

        /* name */
        ParcelWriter.writeString(parcel, 3, this.name);

        /* address */
        ParcelWriter.writeString(parcel, 4, this.address);

        /* counts */
        ParcelWriter.writeTypedArray(parcel, 5, this.counts, flags);

        /* extras */
        ParcelWriter.writeTypedArray(parcel, 6, this.extras, flags);

        /* tags */
        ParcelWriter.writeStringArray(parcel, 7, this.tags);

        /* items */
        ParcelWriter.writeTypedArray(parcel, 8, this.items, flags);

        // Completes the header opened at startPos once all seven fields have been written.
        ParcelWriter.finishObjectHeader(parcel, startPos);
    }
}
