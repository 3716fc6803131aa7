// Stand-in for the emoji library's metadata repository (MetadataRepo): the emoji font and its metadata.
package metadata;

public final class EmojiMetadata {
    public final android.graphics.Typeface typeface;
    public final Object metadata;

    public EmojiMetadata(android.graphics.Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
