package functions;

import core.Invocable;

/**
 * Untyped six-argument callback; callers cast the arguments and the result.
 */
public interface Function6 extends Invocable {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
 }
