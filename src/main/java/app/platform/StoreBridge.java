package app.platform;

/**
 * Marker interface for the store side of the activity bridge.
 */
public interface StoreBridge {
}
