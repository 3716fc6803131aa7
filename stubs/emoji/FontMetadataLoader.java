// Stand-in for the emoji library's font-request metadata loader (FontRequestEmojiCompatConfig's
// FontRequestMetadataLoader): the font request, where its result goes, and its lock.
package emoji;

import android.content.Context;
import android.provider.FontRequest;

import compat.LoaderCallback;
import fontprovider.FontProviderHelper;
import fonts.FontInfo;

public final class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public final FontProviderHelper fontProviderHelper;
    public LoaderCallback loaderCallback;

    public FontMetadataLoader(Context context, FontRequest request, FontProviderHelper fontProviderHelper) {
        this.context = context;
        this.request = request;
        this.fontProviderHelper = fontProviderHelper;
    }

    public FontInfo fetchFont() throws Exception {
        return fontProviderHelper.fetchFont(context, request);
    }

    // After a load, the callback is dropped so the result is delivered once.
    public void cleanUp() {
        synchronized (lock) {
            loaderCallback = null;
        }
    }
}
