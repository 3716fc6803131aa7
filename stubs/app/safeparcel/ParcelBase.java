// Stand-in for the Play-services safe-parcelable base under another name (AbstractSafeParcelable).
package app.safeparcel;

public abstract class ParcelBase extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
