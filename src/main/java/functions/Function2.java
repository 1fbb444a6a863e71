/*
 * Kotlin function type taking two Object arguments and returning an Object.
 */
package functions;

import kotlin.Function;

public interface Function2  extends Function<Object> {
    Object invoke(Object arg, Object arg1);

}
