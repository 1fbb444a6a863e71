/*
 * Kotlin function type taking eight Object arguments and returning an Object.
 */
package functions;

import kotlin.Function;

public interface Function8  extends Function<Object> {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8);

}
