// Stand-in for the UI engine loader's start-up task (FlutterLoader.startInitialization's runnable):
// the loader it works for.
package startup;

public final class StartupTask {
    public final Object target;

    public StartupTask(Object target) {
        this.target = target;
    }
}
