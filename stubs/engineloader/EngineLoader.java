// Stand-in for the UI engine's loader (FlutterLoader) and its native bridge (FlutterJNI): at start-up
// the default font manager is warmed up before the first frame needs it.
package engineloader;

import android.graphics.Typeface;

public final class EngineLoader {
    public final Native jni = new Native();

    public static final class Native {
        public Typeface defaultTypeface;

        public void prefetchDefaultFontManager() {
            // FlutterJNI prefetches the font manager in native code; this stub only creates a
            // default Typeface.
            defaultTypeface = Typeface.create((String) null, Typeface.NORMAL);
        }
    }
}
