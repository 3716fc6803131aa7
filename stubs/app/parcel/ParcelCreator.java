// Stand-in for the Play-services safe-parcel creators of the status parcels (kind 0 ToggleStatus,
// 1 IntentHolder, 2 ValueStatus): reads back the fields their writeToParcel writes.
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        boolean enabled = false;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // ToggleStatus writes enabled as field 1 and code as field 2; ValueStatus the reverse.
            if (kind == 1 && id == 1) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (id == (kind == 0 ? 2 : 1) && kind != 1) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (id == (kind == 0 ? 1 : 2) && kind != 1) {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 0:
                return new ToggleStatus(code, enabled);
            case 1:
                return new IntentHolder(pendingIntent);
            default:
                return new ValueStatus(code, enabled);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ToggleStatus[size];
            case 1:
                return new IntentHolder[size];
            default:
                return new ValueStatus[size];
        }
    }
}
