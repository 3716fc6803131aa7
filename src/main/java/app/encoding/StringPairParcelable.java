/*
 * Carries two strings across a Parcel in the safe-parcel layout, as fields 1 and 2.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringPairParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new ParcelCreator(24);
    public final String firstString;
    public final String secondString;

    public StringPairParcelable(String first, String second) {
        this.firstString = first;
        this.secondString = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that endHeader needs to close the block; both
        // strings are written in between, in field order.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.firstString);
        ParcelWriter.writeString(parcel, 2, this.secondString);
        ParcelWriter.endHeader(parcel, headerStart);
    }
}
