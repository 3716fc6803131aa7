// Stand-in for the Play-services safe-parcelable base under another name (AbstractSafeParcelable).
package app.parcel;

public abstract class BaseParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
