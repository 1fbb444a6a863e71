package functions;

import core.Invocable;

/**
 * Untyped five-argument callback; callers cast the arguments and the result.
 */
public interface Function5  extends Invocable {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
 }
