/*
 * Kotlin function type taking six Object arguments and returning an Object.
 */
package functions;

import kotlin.Function;

public interface Function6 extends Function<Object> {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
 }
