// Stand-in for the Play-services safe-parcelable base under another name (AbstractSafeParcelable).
package parcel;

public abstract class ParcelableBase extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
