/*
 * Holds fourteen strings and writes them into an Android Parcel as a safe-parcel object. Each
 * string goes under a field id equal to its constructor position, from 1 for primaryId to 14 for
 * fourteenth. The constructor stores each argument as given without checks, so any field may be
 * null.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableMetadata extends AbstractSafeParcelable {
  /**
   * Android's Parcelable contract looks up this static CREATOR field to read instances back out of
   * a Parcel. It is a ParcelCreator constructed with 19.
   */
  public static final Parcelable.Creator<ParcelableMetadata> CREATOR =
      new ParcelCreator(19);

  public final String primaryId;
  public final String secondaryId;
  public final String third;
  public final String fourth;
  public final String fifth;
  public final String sixth;
  public final String seventh;
  public final String eighth;
  public final String ninth;
  public final String tenth;
  public final String eleventh;
  public final String twelfth;
  public final String thirteenth;
  public final String fourteenth;
  public ParcelableMetadata(String primaryId, String secondaryId, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth, String thirteenth, String fourteenth) {
    this.primaryId = primaryId;
    this.secondaryId = secondaryId;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.eighth = eighth;
    this.ninth = ninth;
    this.tenth = tenth;
    this.eleventh = eleventh;
    this.twelfth = twelfth;
    this.thirteenth = thirteenth;
    this.fourteenth = fourteenth;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginHeader returns a position that must be handed to finishHeader after the last field.
    // Every writeString call has to fall between the two.
    int pos = ParcelWriter.beginHeader(parcel, 20293);
    // Ids 1 to 14 follow the constructor parameter order, and each id must stay unique within this
    // object.
    ParcelWriter.writeString(parcel, 1, primaryId);
    ParcelWriter.writeString(parcel, 2, secondaryId);
    ParcelWriter.writeString(parcel, 3, third);
    ParcelWriter.writeString(parcel, 4, fourth);
    ParcelWriter.writeString(parcel, 5, fifth);
    ParcelWriter.writeString(parcel, 6, sixth);
    ParcelWriter.writeString(parcel, 7, seventh);
    ParcelWriter.writeString(parcel, 8, eighth);
    ParcelWriter.writeString(parcel, 9, ninth);
    ParcelWriter.writeString(parcel, 10, tenth);
    ParcelWriter.writeString(parcel, 11, eleventh);
    ParcelWriter.writeString(parcel, 12, twelfth);
    ParcelWriter.writeString(parcel, 13, thirteenth);
    ParcelWriter.writeString(parcel, 14, fourteenth);
    ParcelWriter.finishHeader(parcel, pos);
  }
}
