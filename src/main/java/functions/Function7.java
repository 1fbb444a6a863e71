package functions;

import core.Invocable;

/**
 * Untyped seven-argument callback; callers cast the arguments and the result.
 */
public interface Function7 extends Invocable {

    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
