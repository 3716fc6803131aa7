// Stand-in for the font library's typeface factory (TypefaceCompat.createFromFontInfo): a Typeface
// built from the first font's file.
package compat;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import fonts.FontInfo;

public class TypefaceFactory {
    // null when the file can't be read as a font.
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // This always uses the first font; the library picks the closest style match.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            return Typeface.create(new Typeface.Builder(file.getFileDescriptor()).build(), style);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
