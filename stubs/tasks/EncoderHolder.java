// Stand-in for the data encoder of the upload batch, holding its JSON encoder configuration.
package tasks;

public final class EncoderHolder {
    public final Object config;

    public EncoderHolder(Object config) {
        this.config = config;
    }
}
