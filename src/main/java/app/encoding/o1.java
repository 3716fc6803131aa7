package app.encoding;

import encoding.Logs;

// The stage logger under the name BackgroundTask uses.
public final class o1 extends Logs {
}
