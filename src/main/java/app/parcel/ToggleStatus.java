/*
 * Holds an enabled flag and an integer code and writes both to a Parcel inside one header, with
 * the flag as field 1 and the code as field 2.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ToggleStatus
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<ToggleStatus> CREATOR = new ParcelCreator(0);
  public final boolean enabled;
  public final int code;

  public ToggleStatus(int code, boolean enabled) {
    this.enabled = enabled;
    this.code = code;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int headerStart =
      ParcelWriter.beginHeader(dest, 20293);
    // Each field header declares 4 bytes, the size of the int written right after it, so a header
    // and its value must stay paired in this order.
    ParcelWriter.writeHeader(dest, 1, 4);
    dest.writeInt(this.enabled ? 1 : 0);
    ParcelWriter.writeHeader(dest, 2, 4);
    dest.writeInt(this.code);
    ParcelWriter.finishHeader(dest, headerStart);
  }
}
