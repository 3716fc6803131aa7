// Stand-in for the camera library's thread check under another name (see app.util.Threads).
package app.encoding;

public final class ThreadChecks extends app.util.Threads {
}
