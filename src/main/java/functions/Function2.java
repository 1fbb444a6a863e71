package functions;

import core.Invocable;

/**
 * Untyped two-argument callback; callers cast the arguments and the result.
 */
public interface Function2  extends Invocable {
    Object invoke(Object arg, Object arg1);

}
