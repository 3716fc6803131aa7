// Stand-in for the emoji library's font provider access (FontRequestEmojiCompatConfig.FontProviderHelper):
// asks the system font provider for the fonts of a request.
package fontprovider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import fonts.FontInfo;

public class FontProviderHelper {
    // The first font of the provider's answer; throws when the provider fails or finds none.
    public FontInfo fetchFont(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        // Picks and checks the font here; the real helper returns the whole result and leaves
        // checking to its caller.
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) throw new RuntimeException("fetchFonts failed (empty result)");
        return new FontInfo(fonts[0].getResultCode(), fonts[0].getUri());
    }
}
