package app.databinding;

import android.view.View;

/**
 * The click listener a binding sets for an onClick expression: it hands the click to the binding
 * with the expression's id.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId);
    }
}
