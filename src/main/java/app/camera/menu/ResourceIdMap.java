/*
 * Raw HashMap subclass with no added members, so keys and values are untyped Objects.
 */
package app.camera.menu;

import java.util.HashMap;

public final class ResourceIdMap extends HashMap {
}
