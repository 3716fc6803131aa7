/*
 * Bundles metadata, a title, a summary and four arrays, and writes them into a Parcel as a
 * safe-parcel object under field ids 1 to 7 in declaration order. CREATOR, a ParcelCreator built
 * with 18, is what Android's Parcelable contract uses to read it back.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableResult extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableResult> CREATOR =
      new ParcelCreator(18);

  public final Metadata metadata;
  public final String title;
  public final String summary;
  public final Page[] pages;
  public final Item[] items;
  public final String[] labels;
  public final Attachment[] attachments;
  public ParcelableResult(
    Metadata metadata,
    String title,
    String summary,
    Page[] pages,
    Item[] items,
    String[] labels,
    Attachment[] attachments) {
    this.metadata = metadata;
    this.title = title;
    this.summary = summary;
    this.pages = pages;
    this.items = items;
    this.labels = labels;
    this.attachments = attachments;
  }


  /**
   * Writes this object into a Parcel.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The position from beginHeader is passed to finishHeader to close the object. The nested
    // Parcelable and the typed arrays receive the caller's flags, while strings and string arrays
    // take none.
    int pos = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeParcelable(parcel, 1, metadata, flags);
    ParcelWriter.writeString(parcel, 2, title);
    ParcelWriter.writeString(parcel, 3, summary);
    ParcelWriter.writeTypedArray(parcel, 4, pages, flags);
    ParcelWriter.writeTypedArray(parcel, 5, items, flags);
    ParcelWriter.writeStringArray(parcel, 6, labels);
    ParcelWriter.writeTypedArray(parcel, 7, attachments, flags);
    ParcelWriter.finishHeader(parcel, pos);
  }
}
