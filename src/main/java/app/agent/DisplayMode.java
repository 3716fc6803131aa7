package app.agent;

/**
 * One display mode as MainActivity reads it from Display.Mode for NearestFinder.
 */
public final class DisplayMode {
    /**
     * Display.Mode's id, which identifies this mode on its display.
     */
    public final int modeId;
    public final int width;
    public final int height;
    /**
     * In hertz, as Display.Mode reports it.
     */
    public final float refreshRate;

    public DisplayMode(int modeId, int width, int height, float refreshRate) {
        this.modeId = modeId;
        this.width = width;
        this.height = height;
        this.refreshRate = refreshRate;
    }
}
