/*
 * Holds an integer code and an enabled flag and writes both to a Parcel inside one header, with
 * the code as field 1 and the flag as field 2.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ValueStatus
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<ValueStatus> CREATOR = new ParcelCreator(2);
  public final int code;
  public final boolean enabled;

  public ValueStatus(int code, boolean enabled) {
    this.code = code;
    this.enabled = enabled;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int headerStart =
      ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeHeader(dest, 1, 4);
    dest.writeInt(this.code);
    ParcelWriter.writeHeader(dest, 2, 4);
    // The boolean goes out as a 4-byte int, so true becomes 1 and false becomes 0.
    dest.writeInt(this.enabled ? 1 : 0);
    ParcelWriter.finishHeader(dest, headerStart);
  }
}
