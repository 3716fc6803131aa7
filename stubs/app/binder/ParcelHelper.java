// Stand-in for the Play-services parcel helper under another name (see binder.ParcelCodec).
package app.binder;

public final class ParcelHelper extends binder.ParcelCodec {
}
