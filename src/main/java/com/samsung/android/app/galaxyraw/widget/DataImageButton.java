/*
 * ImageButton that carries a typed value, so a click handler can read back the data tied to the
 * button through getValue. The value starts as null and changes only through setValue.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class DataImageButton<T> extends ImageButton {

    private T mValue;

    public DataImageButton(Context context) {
        super(context);
    }

    public DataImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
    }
}
