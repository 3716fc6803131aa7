package app.encoding;

public final class ServiceRegistry {}
