/*
 * Kotlin function type taking five Object arguments and returning an Object.
 */
package functions;

import kotlin.Function;

public interface Function5  extends Function<Object> {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
 }
