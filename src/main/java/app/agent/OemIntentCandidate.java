package app.agent;

/**
 * One vendor settings screen to try. Bits 1, 2, 4 and 8 of defaultMask replace packageName,
 * className, action and packageExtras with their defaults (null, null, null, false): 12 is a
 * component, 10 a package with an action, 11 an action only, 4 a component that is also told
 * which app to show (package_name / package_label extras).
 */
public final class OemIntentCandidate {
    public final String packageName;
    public final String className;
    public final String action;
    public final boolean packageExtras;

    public OemIntentCandidate(int defaultMask, String packageName, String className, String action) {
        // The four-argument form never asks for the package extras.
        this(defaultMask, packageName, className, action, false);
    }

    public OemIntentCandidate(int defaultMask, String packageName, String className, String action, boolean packageExtras) {
        // A set bit discards the argument even when it is non-null.
        this.packageName = (defaultMask & 1) != 0 ? null : packageName;
        this.className = (defaultMask & 2) != 0 ? null : className;
        this.action = (defaultMask & 4) != 0 ? null : action;
        // Bit 8 forces false; otherwise the flag is taken as passed.
        this.packageExtras = (defaultMask & 8) == 0 && packageExtras;
    }
}
