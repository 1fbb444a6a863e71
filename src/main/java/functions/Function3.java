package functions;

import core.Invocable;

/**
 * Untyped three-argument callback; callers cast the arguments and the result.
 */
public interface Function3 extends Invocable {

    Object invoke(Object arg1, Object arg2, Object arg3);
}
