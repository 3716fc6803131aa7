/*
 * Wraps one PendingIntent for parceling: writeToParcel opens a header, writes the intent as field
 * 1 with the caller's flags, then closes the header.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IntentHolder
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<IntentHolder> CREATOR = new ParcelCreator(1);
  public final PendingIntent pendingIntent;

  public IntentHolder(PendingIntent pendingIntent) {
    this.pendingIntent = pendingIntent;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The returned start position must reach finishHeader, which closes the region opened here.
    int headerStart =
      ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeParcelable(
      dest, 1, this.pendingIntent, flags);
    ParcelWriter.finishHeader(dest, headerStart);
  }
}
