// Stand-in for the camera library's logger under another name (see LogHelper).
package app.encoding;

public final class Logger extends LogHelper {
}
