package app.scanner.impl;

// CameraResults under the name BackgroundTask uses.
public final class ResultDefaults extends CameraResults {
}
