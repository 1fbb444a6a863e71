/*
 * Kotlin function type taking three Object arguments and returning an Object.
 */
package functions;

import kotlin.Function;

public interface Function3 extends Function<Object> {

    Object invoke(Object arg1, Object arg2, Object arg3);
}
