package app.encoding;

import encoding.Logs;

// The stage logger under the name HostHandler uses.
public final class CameraErrorReporter extends Logs {
}
