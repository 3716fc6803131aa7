// Stand-in for the font library's fetched font (FontsContractCompat.FontInfo): its result code
// (0 = OK) and the URI of its file.
package fonts;

import android.net.Uri;

public final class FontInfo {
    public final int resultCode;
    public final Uri uri;

    public FontInfo(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
