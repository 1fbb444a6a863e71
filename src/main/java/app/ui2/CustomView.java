/*
 * A View subclass with no added behaviour, whose one constructor forwards context, attributes and
 * style.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class CustomView extends View {
    public CustomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
