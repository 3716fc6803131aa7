// Stand-in for a part of the barcode parcels whose fields are not kept: it parcels as an empty safe-parcel object.
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Attachment extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Attachment> CREATOR = new ParcelCreator(36);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter.finishHeader(dest, ParcelWriter.beginHeader(dest, 20293));
    }
}
