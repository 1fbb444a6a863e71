package functions;

import core.Invocable;

/**
 * Untyped one-argument callback; callers cast the argument and the result.
 */
public interface Function1 extends Invocable {

    Object invoke(Object arg1);
}
