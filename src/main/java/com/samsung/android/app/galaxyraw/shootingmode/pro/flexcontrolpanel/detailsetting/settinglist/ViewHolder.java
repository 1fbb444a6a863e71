/*
 * Base for the setting list holders. initialize stores the item, mirrors its enabled and selected
 * flags onto the subclass's container layout, and then calls onInitialized with a text color. That
 * color is the item's custom color when one is set; otherwise it is picked from the selection, the
 * default-value state and the holder type. Subclasses supply the container and their type code and
 * reuse getButtonText and handleDisabledItemClick. initialize must run before any click, because
 * the click handler reads mItem.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist;

import app.camera.menu.CommandInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.interfaces.ItemClickListener;

import java.util.Objects;

public abstract class ViewHolder extends RecyclerView.ViewHolder {
    protected static final int TYPE_ITEM_NORMAL = 1;
    protected static final int TYPE_ITEM_SIMPLE = 0;

    private FlexControlSettingItem mItem;

    private final Context mContext;

    private final int mDefaultColor;

    private final int mActivatedColor;

    /**
     * Starts true, so the first bind of an enabled item writes no alpha; setEnabled touches the
     * view only when the flag flips.
     */
    private boolean mIsEnabled = true;

    private final ItemClickListener mItemClickListener;

    private boolean mIsSelected = false;

    private final int mSelectedColor;

    public ViewHolder(final @NonNull View itemView,
            final @NonNull ItemClickListener itemClickListener) {
        super(itemView);

        mContext = itemView.getContext();

        mItemClickListener = itemClickListener;

        mDefaultColor = Color.WHITE;
        mSelectedColor = Color.BLACK;
        mActivatedColor = getContext().getColor(R.color.pro_flex_panel_activated_color);
    }

    private static String createEmptyString() {
        return "";
    }

    public abstract @NonNull ViewGroup getContainerLayout();

    public final @NonNull Context getContext() {
        return mContext;
    }

    public final FlexControlSettingItem getItem() {
        return mItem;
    }

    public final ItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public abstract int getViewHolderType();

    /**
     * The selected color applies only to NORMAL holders; otherwise the default-value state gives
     * white and any other state the activated color. Example: a selected SIMPLE item that is not
     * in its default state gets the activated color, not black.
     */
    private Integer pickItemColor(final FlexControlSettingItem item) {
        if (item.isSelected() && getViewHolderType() == ViewHolder.TYPE_ITEM_NORMAL) {
            return mSelectedColor;
        } else if (item.isDefaultValueState()) {
            return mDefaultColor;
        } else {
            return mActivatedColor;
        }
    }

    /**
     * Forwards to the listener only for type 1; disabled clicks on any other type do nothing.
     */
    public void handleDisabledItemClick() {
        if (mItem.getType() == 1) {
            mItemClickListener.handleDisabledItemClick(mItem.getType());
        }
    }

    public final void initialize(final FlexControlSettingItem item) {
        mItem = item;

        setEnabled(mItem.isEnabled());
        setSelected(mItem.isSelected());

        // The supplier runs only when getCustomColor returns null, and the resulting Integer is
        // unboxed for the int parameter.
        onInitialized(item, (Integer) Objects.requireNonNullElseGet(item.getCustomColor(),
                new DelegatingSupplier(DelegatingSupplier.TYPE_ITEM_COLOR, this,
                        item)));
    }

    /**
     * Check if item is enabled.
     *
     * @return true if item is enabled. false otherwise.
     */
    public final boolean isEnabled() {
        return mIsEnabled;
    }

    /**
     * Binds item data to UI components.
     * Color is the item's custom color, or one determined by item state and type.
     *
     * @param item Setting item to bind
     * @param color Color to apply to text elements
     */
    public abstract void onInitialized(final FlexControlSettingItem item,
            @ColorInt final int color);

    public static Integer resolveItemColor(final ViewHolder viewHolder, final FlexControlSettingItem item) {
        return viewHolder.pickItemColor(item);
    }

    /**
     * The XOR is true only when the value changes, so the alpha (1.0 when enabled, 0.45 when
     * disabled) is written only on a change.
     */
    private void setEnabled(boolean enabled) {
        if (enabled ^ mIsEnabled) {
            mIsEnabled = enabled;
            getContainerLayout().setAlpha(mIsEnabled ? 1.0f : 0.45f);
        }
    }

    private void setSelected(boolean selected) {
        if (selected ^ mIsSelected) {
            mIsSelected = selected;
            getContainerLayout().setSelected(mIsSelected);
        }
    }

    /**
     * Type 1 puts the resolved command string in front of the button text, and other types use the
     * button text alone. A null button text appends nothing. Example: type 1 with string "A" and
     * text "B" gives "AB"; type 0 with text "B" gives "B".
     */
    public String getButtonText(final String buttonText,
            final int type,
            final CommandInfo resourceIdSet) {
        String text;
        if (type == 1) {
            text = getContext().getString(resourceIdSet.stringId);
            text = Objects.requireNonNull(text);
        } else {
            text = "";
        }
        text = text.concat(Objects.requireNonNullElseGet(buttonText,
                ViewHolder::createEmptyString));

        return text;
    }
}
