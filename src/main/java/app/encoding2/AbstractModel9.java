package app.encoding2;

/**
 * Empty type used as a registry key in FrameStats.configure.
 */
public abstract class AbstractModel9 {
}
