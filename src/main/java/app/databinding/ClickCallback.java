package app.databinding;

/**
 * Receives the clicks of a binding's onClick expressions, with the id of the expression.
 */
public interface ClickCallback {
    void _internalCallbackOnClick(int sourceId);
}
