/*
 * An image view that sets its background to one of two drawables depending on whether the current
 * theme is light, and describes itself to accessibility services as a button.
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.util.SeslMisc
import androidx.appcompat.widget.AppCompatImageView

class FloatingMenuItemView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        // Background drawable for the light theme and for the dark theme
        setBackground(if (SeslMisc.isLightTheme(context)) context.getDrawable(2131233877) else context.getDrawable(2131233878))
    }

    /**
     * Returning the button class name makes screen readers announce this image as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return "android.widget.Button"
    }
}
