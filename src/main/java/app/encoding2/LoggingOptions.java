package app.encoding2;

public final class LoggingOptions {
    public LoggingOptions() {
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }

        // Any other LoggingOptions instance counts as equal, since the class has no fields.
        if(obj instanceof LoggingOptions) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return 1269983555;
    }

    @Override
    public String toString() {
        return "MLKitLoggingOptions{libraryName=vision-common, enableFirelog=true, firelogEventType=1}";
    }
}
