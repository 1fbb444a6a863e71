/*
 * A marker kept at runtime; reflectionAppend skips any field that carries it.
 */
package app.util.hash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HashExclude {
}
