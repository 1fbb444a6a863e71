/*
 * Unchecked exception that loadFeature throws when the device has no feature asset.
 */
package app.camera.config;

public final class UnsupportedModelException extends IllegalArgumentException {
    public UnsupportedModelException(String message) {
        super(message);
    }
}
