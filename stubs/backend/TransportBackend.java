// Stand-in for the log upload backend's settings: read timeout and the JSON encoder of the upload batch.
package backend;

import tasks.EncoderHolder;

public final class TransportBackend {
    public final int readTimeout;
    public final EncoderHolder encoder;

    public TransportBackend(int readTimeout, EncoderHolder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }
}
