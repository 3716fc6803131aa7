// Stand-in for the Play-services safe-parcel creators of the barcode parcels: reads back what each writeToParcel writes.
// Kinds: 3 LabeledCount, 14 BarcodeRecord, 16 ConfigRecord, 18 ParcelableResult, 19 ParcelableMetadata,
// 24 StringPairParcelable, 30-36 the parts whose fields are not kept (Header, Extra, Tag, Metadata, Page, Item, Attachment).
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    // Each field's type by its id (the index): i int, b boolean, s String, S String[], p part, a part array.
    private String fieldTypes() {
        switch (kind) {
            case 3:
                return "--is";
            case 14:
                return "--pssaaSa";
            case 16:
                return "-iiiiiibs";
            case 18:
                return "-pssaaSa";
            case 19:
                return "-ssssssssssssss";
            case 24:
                return "-ss";
            default:
                return "";
        }
    }

    private Parcelable.Creator partCreator(int id) {
        if (kind == 14) {
            return id == 2 ? Header.CREATOR : id == 5 ? LabeledCount.CREATOR : id == 6 ? Extra.CREATOR : Tag.CREATOR;
        }
        return id == 1 ? Metadata.CREATOR : id == 4 ? Page.CREATOR : id == 5 ? Item.CREATOR : Attachment.CREATOR;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        String types = fieldTypes();
        SparseArray<Object> fields = new SparseArray<>();
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            switch (id < types.length() ? types.charAt(id) : '-') {
                case 'i':
                    fields.put(id, SafeParcelReader.readInt(parcel, header));
                    break;
                case 'b':
                    fields.put(id, SafeParcelReader.readBoolean(parcel, header));
                    break;
                case 's':
                    fields.put(id, SafeParcelReader.createString(parcel, header));
                    break;
                case 'S':
                    fields.put(id, SafeParcelReader.createStringArray(parcel, header));
                    break;
                case 'p':
                    fields.put(id, SafeParcelReader.createParcelable(parcel, header, partCreator(id)));
                    break;
                case 'a':
                    fields.put(id, SafeParcelReader.createTypedArray(parcel, header, partCreator(id)));
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 3: {
                LabeledCount count = new LabeledCount();
                count.count = (int) fields.get(2, 0);
                count.label = (String) fields.get(3);
                return count;
            }
            case 14: {
                BarcodeRecord record = new BarcodeRecord();
                record.header = (Header) fields.get(2);
                record.name = (String) fields.get(3);
                record.address = (String) fields.get(4);
                record.counts = (LabeledCount[]) fields.get(5);
                record.extras = (Extra[]) fields.get(6);
                record.tags = (String[]) fields.get(7);
                record.items = (Tag[]) fields.get(8);
                return record;
            }
            case 16:
                return new ConfigRecord((int) fields.get(1, 0), (int) fields.get(2, 0), (int) fields.get(3, 0),
                        (int) fields.get(4, 0), (int) fields.get(5, 0), (int) fields.get(6, 0),
                        (boolean) fields.get(7, false), (String) fields.get(8));
            case 18:
                return new ParcelableResult((Metadata) fields.get(1), (String) fields.get(2), (String) fields.get(3),
                        (Page[]) fields.get(4), (Item[]) fields.get(5), (String[]) fields.get(6),
                        (Attachment[]) fields.get(7));
            case 19:
                return new ParcelableMetadata((String) fields.get(1), (String) fields.get(2), (String) fields.get(3),
                        (String) fields.get(4), (String) fields.get(5), (String) fields.get(6), (String) fields.get(7),
                        (String) fields.get(8), (String) fields.get(9), (String) fields.get(10), (String) fields.get(11),
                        (String) fields.get(12), (String) fields.get(13), (String) fields.get(14));
            case 24:
                return new StringPairParcelable((String) fields.get(1), (String) fields.get(2));
            case 30:
                return new Header();
            case 31:
                return new Extra();
            case 32:
                return new Tag();
            case 33:
                return new Metadata();
            case 34:
                return new Page();
            case 35:
                return new Item();
            default:
                return new Attachment();
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new LabeledCount[size];
            case 14:
                return new BarcodeRecord[size];
            case 16:
                return new ConfigRecord[size];
            case 18:
                return new ParcelableResult[size];
            case 19:
                return new ParcelableMetadata[size];
            case 24:
                return new StringPairParcelable[size];
            case 30:
                return new Header[size];
            case 31:
                return new Extra[size];
            case 32:
                return new Tag[size];
            case 33:
                return new Metadata[size];
            case 34:
                return new Page[size];
            case 35:
                return new Item[size];
            default:
                return new Attachment[size];
        }
    }
}
