/*
 * Abstract hook for binding an object to a Continuation, implemented by subclasses.
 */
package app.sequence;

import app.coroutines.Continuation;

public abstract class ResultBinder {
    public abstract void bind(Continuation continuation, Object obj);
}
