// Stand-in for the camera library's thread helpers under another name (see app.util.Threads).
package compat;

public final class Threads extends app.util.Threads {
}
