/*
 * Keeps one shared GppmClient, so all its users share its cached availability flag.
 */
package gppm;

public abstract class GppmHolder {
    public static final GppmClient client = new GppmClient();
}
