// Stand-in for the Play-services safe-parcel creator under another name (the barcode parcels' creator, by kind).
package app.encoding;

public final class ParcelableCreator extends ParcelCreator {
    public ParcelableCreator(int kind) {
        super(kind);
    }
}
