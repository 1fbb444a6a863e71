/*
 * Kotlin function type taking four Object arguments and returning an Object.
 */
package functions;

import kotlin.Function;

public interface Function4 extends Function<Object> {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
