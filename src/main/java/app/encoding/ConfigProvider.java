package app.encoding;

/**
 * Has no fields or methods; only its type is used.
 */
public final class ConfigProvider {}
