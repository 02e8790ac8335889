package app.config.remote;

/**
 * Marker interface for the ad settings service (FirestoreHolder).
 */
public interface AdService {
}
