// Stand-in for the camera library's scheduled executor under another name (the timer of timed futures).
package scheduling;

public interface Clock extends java.util.concurrent.ScheduledExecutorService {
}
