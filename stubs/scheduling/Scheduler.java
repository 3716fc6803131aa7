// Stand-in for the camera library's executor under another name.
package scheduling;

public interface Scheduler extends java.util.concurrent.Executor {
}
