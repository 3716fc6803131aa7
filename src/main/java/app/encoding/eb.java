package app.encoding;

// Closeables under the name BackgroundTask uses.
public abstract class eb extends Closeables {
}
