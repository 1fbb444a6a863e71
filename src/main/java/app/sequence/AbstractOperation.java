/*
 * Adds nothing to CollectionUtils; it only declares an abstract subtype.
 */
package app.sequence;

import app.utils.CollectionUtils;

public abstract class AbstractOperation extends CollectionUtils {
}
