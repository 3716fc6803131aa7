// Stand-in for the androidx EXIF reader (ExifInterface): the platform's reader under the names the scanner uses.
package l1;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class g_2 extends ExifInterface {
    public g_2(InputStream in) throws IOException {
        super(in);
    }

    public int c(String tag, int defaultValue) {
        return getAttributeInt(tag, defaultValue);
    }
}
