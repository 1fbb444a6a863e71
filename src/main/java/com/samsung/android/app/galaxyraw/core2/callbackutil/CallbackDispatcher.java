/*
 * Packs a receiver and up to two values into one Consumer, so that an action can run later against
 * whatever object accept() is given. The kind field picks the action. Kind 0 reports a finished
 * post-processing frame collection to a PictureCallback. Kind 1 hands a setting change to the
 * quick-setting presenter. Any other value draws one dialer tick's icon and label. The fields are
 * final and set only by the constructors, so an instance always performs the same action.
 */
package com.samsung.android.app.galaxyraw.core2.callbackutil;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.PictureCallback;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingPresenter;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView;
import com.samsung.android.app.galaxyraw.widget.dialer.TickMark;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerAlignment;

import java.util.function.Consumer;

public final class CallbackDispatcher implements Consumer {
    /**
     * Selects the branch in accept; every value other than 0 and 1 falls to the tick-drawing path.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;
    /**
     * Passed as the frame value for kind 0 and as the setting value for kind 1, and used as the
     * view height when drawing a tick.
     */
    public final int count;

    /**
     * Always builds a kind 1 dispatcher, so the owner and extra casts in that branch match the
     * argument types.
     */
    public CallbackDispatcher(QuickSettingPresenter presenter, int value, CameraSettings.Key key) {
        this.kind = 1;
        this.owner = presenter;
        this.count = value;
        this.extra = key;
    }

    /**
     * The caller must pair kind with matching types, because accept casts owner and extra without
     * checks. A mismatch throws ClassCastException only when the callback runs.
     */
    public CallbackDispatcher(int value, Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.count = value;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                // Here the argument is the PictureCallback, owner is the CamDevice and extra is
                // the Uri of the result.
                PictureCallback c = (PictureCallback) obj;
                CamDevice camDevice = (CamDevice) owner;
                Uri uri = (Uri) extra;
                int value = count;
                c.onPostProcessingFrameCollectionCompleted(camDevice, uri, value);
                break;

            // Here owner must be the QuickSettingPresenter and extra the setting key. The argument
            // is the CommandId whose item takes the new value.
            case 1:
                CommandId commandId = (CommandId) obj;
                QuickSettingPresenter presenter = (QuickSettingPresenter) owner;
                int value2 = count;
                CameraSettings.Key key = (CameraSettings.Key) extra;
                presenter.handleCameraSettingChanged(value2, key, commandId);
                break;

            default:
                // The argument is the TickMark, owner is the DialerTickView and extra is the
                // Canvas; the icon is drawn before the label.
                TickMark tick = (TickMark) obj;
                DialerTickView tickView = (DialerTickView) owner;
                DialerAlignment alignment = tickView.alignment;
                Size iconSize = tick.iconSize;
                // An icon size, when present, overrides the label dimensions for the icon box.
                int iconWidth = iconSize != null ? iconSize.getWidth() : tick.labelWidth;
                Size iconSize2 = tick.iconSize;
                int iconHeight = iconSize2 != null ? iconSize2.getHeight() : tick.labelHeight;
                int halfWidth = iconWidth / 2;
                int position = tick.position;
                // Centers the icon on the tick position: width 40 at position 100 gives a box from
                // x 80 to 120.
                int iconStartX = position - halfWidth;
                boolean isFolderTiltMode = FoldUtil.isFoldableDevice();
                DialerAlignment dialerAlignment = DialerAlignment.BOTTOM;
                Drawable icon = tick.icon;
                Canvas canvas = (Canvas) extra;
                int viewHeight = count;
                boolean isMajor = tick.major;

                // The upright layout applies when FoldUtil.isFoldableDevice() is false or the
                // dialer is BOTTOM-aligned. Otherwise the icon is centered vertically and may be
                // flipped.
                if (!isFolderTiltMode || alignment == dialerAlignment) {
                    Integer startMargin = tick.startMargin;
                    int iconStartY = startMargin != null ? startMargin : tick.width;
                    // Ticks that are not major get alpha 0, so their icon is laid out but not
                    // visible.
                    icon.setAlpha(isMajor ? tick.alpha : 0);
                    icon.setBounds(iconStartX, iconStartY, iconStartX + iconWidth, iconStartY + iconHeight);
                    icon.draw(canvas);
                } else {
                    // Centers the icon vertically: a 60 px view and a 20 px icon give a top of 20.
                    int iconStartY2 = (viewHeight - iconHeight) / 2;
                    icon.setAlpha(isMajor ? tick.alpha : 0);

                    icon.setBounds(iconStartX, iconStartY2, iconStartX + iconWidth, iconStartY2 + iconHeight);
                    // Only CENTER_RIGHT flips the icon by 180 degrees about its center; other side
                    // alignments rotate by 0.
                    float rotation = (alignment == DialerAlignment.CENTER_RIGHT) ? 180.0F : 0.0F;
                    int centerY = viewHeight / 2;
                    float pivotX = position;
                    float pivotY = centerY;
                    canvas.rotate(rotation, pivotX, pivotY);
                    icon.draw(canvas);
                    // Undoing the rotation restores the canvas, so the label and later ticks are
                    // not drawn rotated.
                    canvas.rotate(-rotation, pivotX, pivotY);
                }

                DialerAlignment alignment2 = tickView.alignment;
                String label = tick.label;
                // The label must be non-null; an empty label skips text drawing entirely.
                if (!label.isEmpty()) {
                    boolean isFolderMode = FoldUtil.isFoldableDevice();
                    Paint fillPaint = tick.fillPaint;
                    Paint strokePaint = tick.strokePaint;
                    Rect textBounds = tick.textBounds;
                    if (!isFolderMode || alignment2 == dialerAlignment) {
                        // Centers the measured text on the position: bounds left 2 and width 30 at
                        // position 100 put the text origin at 83.
                        float textX = position - textBounds.left - textBounds.width() / 2.0F;
                        Integer endMargin = tick.endMargin;
                        float textY = (endMargin != null ? endMargin : tick.height) - textBounds.top;
                        strokePaint.setAlpha(tick.targetAlpha);
                        fillPaint.setAlpha(tick.targetAlpha);
                        // The stroke is drawn first so that the fill paint covers the inner part
                        // of the outline.
                        canvas.drawText(label, textX, textY, strokePaint);
                        canvas.drawText(label, textX, textY, fillPaint);
                    } else {
                        // After the 90 degree turn below, this y centers the text bounds on the
                        // tick's axis.
                        float textY2 = -(textBounds.top + textBounds.height() / 2.0F);
                        float textX2;
                        DialerAlignment alignment3 = DialerAlignment.CENTER_LEFT;
                        int labelGap = tick.labelGap;
                        // CENTER_LEFT shifts the text by the view height plus the gap. Any other
                        // side alignment shifts it back by its own width plus the gap, placing it
                        // on the opposite side.
                        if (alignment2 == alignment3) {
                            textX2 = position - textBounds.left + (viewHeight + labelGap);
                        } else {
                            textX2 = position - textBounds.left - (textBounds.width() + labelGap);
                        }

                        strokePaint.setAlpha(tick.targetAlpha);
                        fillPaint.setAlpha(tick.targetAlpha);
                        // Rotates about (position, 0) so that the label runs along the side; the
                        // matching negative turn afterwards restores the canvas.
                        canvas.rotate(90.0F, position, 0.0F);
                        canvas.drawText(label, textX2, textY2, strokePaint);
                        canvas.drawText(label, textX2, textY2, fillPaint);
                        canvas.rotate(-90.0F, position, 0.0F);
                    }
                }
                break;
        }
    }
}
