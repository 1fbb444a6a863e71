package functions;

import core.Invocable;

/**
 * Untyped four-argument callback; callers cast the arguments and the result.
 */
public interface Function4 extends Invocable {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
