package app.encoding2;

/**
 * Empty type used as a registry key in TelemetryEncoders.configure.
 */
public abstract class MessageOneHundredFive {
}
